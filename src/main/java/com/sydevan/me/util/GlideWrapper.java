package com.sydevan.me.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.sydevan.me.data.db.entity.ImageEtag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the app's remote images through Glide. The stored etag of an image is its cache
 * signature, so a changed etag loads the image again.
 */
public final class GlideWrapper {

    /** Stored etags by image key. */
    public static final Map<String, ImageEtag> etagCache = new ConcurrentHashMap<>();
    /** Etag values by image name. */
    public static final HashMap<String, String> etagMap = new HashMap<>();
    /** The keys of images loaded in this session, with the tag of the view that showed them. */
    public static final Map<String, String> cache = new ConcurrentHashMap<>();
    /** Image keys to reload, with the widget type that shows them. */
    public static final Map<String, String> reloadKeys = new ConcurrentHashMap<>();

    public final ImageOptions imageRequest;
    public final ImageOptions imageRepository;

    public GlideWrapper(ImageOptions imageRequest) {
        this.imageRequest = imageRequest;
        this.imageRepository = imageRequest;
    }

    /**
     * Keeps the etag for the image name, in memory and by value.
     */
    public final void saveEtag(String imageName, ImageEtag imageEtag) {
        if (imageName == null) {
            return;
        }
        etagCache.put(imageName, imageEtag);
        etagMap.put(imageName, imageEtag.getEtag());
    }

    /**
     * Told when an image request of the wrapper finishes.
     */
    public static final class ImageTaskCallback {
        public final GlideWrapper outer;

        public ImageTaskCallback(GlideWrapper outer) {
            this.outer = outer;
        }
    }

    /**
     * One image request. The url is the first of url, imageUrl, fullUrl and fallbackUrl that is
     * set; the etag key is the first of cacheKey, imageName, imagePath, image, imageKey, mediaKey
     * and fileName. Every drawable field that is set is used; error falls back to the
     * placeholder.
     */
    public static class ImageOptions {
        public String url;
        public String imageUrl;
        public String fullUrl;
        public String fallbackUrl;
        public String thumbnailUrl;
        public String thumbnail;
        public boolean thumbnailEnabled;

        public String cacheKey;
        public String imageName;
        public String imagePath;
        public String image;
        public String imageKey;
        public String mediaKey;
        public String fileName;
        /** The etag key the request used, set when it loads. */
        public String key;

        public Drawable placeholder;
        public Drawable defaultPlaceholder;
        public boolean placeholderEnabled;
        public Drawable error;
        public Drawable errorDrawable;
        public Drawable errorImage;
        public Drawable errorPlaceholder;

        public boolean cacheEnabled;
        public boolean enableCache = true;
        public boolean enabled;
        public boolean centerCrop;
        public boolean circleCrop;
        public boolean crop;
        public boolean crossFade;
        public int corner;
        public int cornerRadius;
        public int radius;
        /** A Glide bitmap Transformation, or a number that asks for none. */
        public Object transformation;

        public String tag;
        public String source;
        public String sizeType;
        public String repoModule;
        public Object imageType;
        public int index;
        public int mode;
        public int position;
        public int priority;

        public final void into(ImageView imageView) {
            load(imageView);
        }

        public final void load(ImageView imageView) {
            String loadUrl = firstSet(url, imageUrl, fullUrl, fallbackUrl);
            key = firstSet(cacheKey, imageName, imagePath, image, imageKey, mediaKey, fileName);
            if (key == null) {
                key = loadUrl;
            }
            Drawable placeholderDrawable = placeholder != null ? placeholder : defaultPlaceholder;
            Drawable errorDrawableToShow = firstSet(errorPlaceholder, error, errorDrawable, errorImage);
            if (errorDrawableToShow == null) {
                errorDrawableToShow = placeholderDrawable;
            }
            RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(loadUrl);
            if (placeholderDrawable != null) {
                request = request.placeholder(placeholderDrawable);
            }
            if (errorDrawableToShow != null) {
                request = request.error(errorDrawableToShow);
            }
            ImageEtag stored = key == null ? null : etagCache.get(key);
            if (stored != null && stored.getEtag() != null) {
                request = request.signature(new ObjectKey(stored.getEtag()));
            }
            if (!enableCache) {
                request = request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            }
            List<Transformation<Bitmap>> transforms = new ArrayList<>();
            if (centerCrop || crop) {
                transforms.add(new CenterCrop());
            }
            if (circleCrop) {
                transforms.add(new CircleCrop());
            }
            if (transformation instanceof Transformation) {
                transforms.add((Transformation<Bitmap>) transformation);
            }
            int roundedRadius = Math.max(cornerRadius, Math.max(corner, radius));
            if (roundedRadius > 1) {
                transforms.add(new RoundedCorners(roundedRadius));
            }
            if (!transforms.isEmpty()) {
                request = request.transform(new MultiTransformation<>(transforms));
            }
            if (crossFade) {
                request = request.transition(DrawableTransitionOptions.withCrossFade());
            }
            String thumbUrl = firstSet(thumbnailUrl, thumbnail);
            if (thumbnailEnabled && thumbUrl != null) {
                request = request.thumbnail(Glide.with(imageView.getContext()).load(thumbUrl));
            }
            if (key != null) {
                cache.put(key, String.valueOf(tag));
            }
            request.into(imageView);
        }

        @SafeVarargs
        private static <T> T firstSet(T... values) {
            for (T value : values) {
                if (value != null && !(value instanceof String && ((String) value).isEmpty())) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * A request built from a path: the same loading as ImageOptions.
     */
    public static final class Request extends ImageOptions {
        public String path;
    }
}
