package com.image.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

/**
 * Loads bitmaps from app resources, matched either by a resource id or by an android.resource URI.
 */
final class ResourceRequestHandler extends RequestHandler {
    private final Context context;

    ResourceRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean canHandleRequest(Request data) {
        // A non-zero resource id is accepted without looking at the URI, so the URI may lack a
        // scheme in that case.
        if (data.resourceId != 0) {
            return true;
        }
        return "android.resource".equals(data.uri.getScheme());
    }

    @Override
    public final Result load(Request request) throws FileNotFoundException {
        Resources resources = Utils.getResources(this.context, request);
        int resourceId = Utils.getResourceId(resources, request);
        BitmapFactory.Options bitmapOptions = createBitmapOptions(request);
        if (requiresInSampleSize(bitmapOptions)) {
            // The bitmap from this pass is thrown away; only what it leaves in bitmapOptions feeds
            // calculateInSampleSize before the real decode.
            BitmapFactory.decodeResource(resources, resourceId, bitmapOptions);
            calculateInSampleSize(request.targetWidth, request.targetHeight, bitmapOptions, request);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resourceId, bitmapOptions);
        return new Result(bitmap, ImageLoader.LoadedFrom.DISK);
    }
}
