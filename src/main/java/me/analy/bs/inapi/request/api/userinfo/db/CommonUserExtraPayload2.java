package me.analy.bs.inapi.request.api.userinfo.db;

import androidx.annotation.Keep;

/**
 * Extra data kept with a user row as JSON text; it carries no fields yet.
 */
@Keep
public class CommonUserExtraPayload2 {
}
