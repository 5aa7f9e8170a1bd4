package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.c.a.f_2;
import d.c.a.g_2;
import d.c.a.l.h_2;
import d.c.a.l.l;
import d.c.a.o.e_2;

public class ImageRequestManager extends g_2 {

    public ImageRequestManager(@NonNull d.c.a.c_2 glide, @NonNull h_2 treeNode, @NonNull l lifecycle, @NonNull Context context) {
        super(glide, treeNode, lifecycle, context);
    }

    @Override
    public void h(@NonNull e_2 options) {
        // The options kept are always ImageRequestOptions. Any other type is applied onto a fresh
        // instance, so the caller's object is never the one stored.
        if(options instanceof ImageRequestOptions) {
            super.h(options);
        } else {
            super.h(new ImageRequestOptions().applyRequestOptions(options));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public f_2 a(@NonNull Class resourceClass) {
        // Every request from this manager is an ImageRequestBuilder, which is what lets b, c and e
        // cast safely.
        return new ImageRequestBuilder<>(n, this, resourceClass, o);
    }
    @Override
    @CheckResult
    @NonNull
    public f_2 b() {
        return (ImageRequestBuilder) a(Bitmap.class).y_3(g_2.m);
    }

    @Override
    @CheckResult
    @NonNull
    public f_2 c() {
        return (ImageRequestBuilder) a(Drawable.class);
    }

    @Override
    @CheckResult
    @NonNull
    public f_2 e(@Nullable String string) {
        f_2 request = c();
        // Ignoring F's result is fine because ImageRequestBuilder.F returns this same builder.
        request.F(string);
        return (ImageRequestBuilder) request;
    }
}
