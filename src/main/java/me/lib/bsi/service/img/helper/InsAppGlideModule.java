package me.lib.bsi.service.img.helper;

import com.bumptech.glide.annotation.GlideModule;

import d.c.a.m.a;

@GlideModule
public class InsAppGlideModule extends a {
    // Intentionally empty.
}
