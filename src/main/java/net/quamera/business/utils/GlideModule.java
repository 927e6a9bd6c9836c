/*
 * Wraps Glide image loading in static helpers that load a URL, file or drawable resource into an
 * ImageView or a custom target. Each can add a transformation, placeholder, listener or thumbnail.
 * Every helper first calls shouldLoad and does nothing when the context is null or is an Activity
 * that is finishing or destroyed, since Glide.with rejects a destroyed Activity.
 */
package net.quamera.business.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;

import java.io.File;

public class GlideModule extends AppGlideModule {

	public static void load(Context context, String url, ImageView view) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.load(url)
				.into(view);
	}

	public static void load(Context context, File file, ImageView view) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context).load(file).into(view);
	}

	/**
	 * The asBitmap variants decode to a Bitmap and deliver it, or the failure, to the caller's
	 * target instead of an ImageView.
	 */
	public static void loadAsBitmap(Context context, String url, CustomTarget<Bitmap> target) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.asBitmap()
				.load(url)
				.into(target);
	}

	public static void loadAsBitmap(Context context, String url, Transformation<Bitmap> transformation,
									CustomTarget<Bitmap> target) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.asBitmap()
				.load(url)
				.transform(transformation)
				.into(target);
	}

	/**
	 * A GlideUrl lets the caller attach request headers to the image URL.
	 */
	public static void loadAsBitmap(Context context, GlideUrl url, CustomTarget<Bitmap> target) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.asBitmap()
				.load(url)
				.into(target);
	}

	public static void loadAsBitmap(Context context, String url, CustomViewTarget<ImageView, Bitmap> target) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.asBitmap()
				.load(url)
				.into(target);
	}

	/**
	 * The listener is called when the load succeeds or fails. Returning true from it stops Glide
	 * from putting the result into the view.
	 */
	public static void load(Context context, String url, RequestListener<Drawable> requestListener, ImageView view) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.load(url)
				.listener(requestListener)
				.into(view);
	}

	public static void loadWithThumbnail(Context context, String url, ImageView view) {
		if(!shouldLoad(context)) {
			return;
		}

		// Glide first shows the same image at 30% of full size, then swaps in the full image when
		// it is ready.
		float thumbnail = 0.3f;
		Glide.with(context)
				.load(url)
				.thumbnail(thumbnail)
				.into(view);
	}

	/**
	 * The transformation is applied to the decoded bitmap before display, for example to crop or
	 * round it.
	 */
	public static void load(Context context, String url, Transformation<Bitmap> transformation, ImageView view) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.load(url)
				.transform(transformation)
				.into(view);
	}

	/**
	 * The placeholder is shown in the view while the URL loads.
	 */
	public static void load(Context context, String url, @DrawableRes int placeholderRes, ImageView view) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.load(url)
				.placeholder(placeholderRes)
				.into(view);
	}

	public static void load(Context context, String url, Transformation<Bitmap> transformation,
												  @DrawableRes int placeholderRes, ImageView view) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.load(url)
				.transform(transformation)
				.placeholder(placeholderRes)
				.into(view);
	}

	public static void load(Context context, String url, Drawable placeholderDrawable, ImageView view) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.load(url)
				.placeholder(placeholderDrawable)
				.into(view);
	}

	public static void load(Context context, String url, Transformation<Bitmap> transformation,
												  Drawable placeholderDrawable, ImageView view) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.load(url)
				.transform(transformation)
				.placeholder(placeholderDrawable)
				.into(view);
	}

	/**
	 * Loading a drawable resource through Glide lets the same transformation apply to a local
	 * image.
	 */
	public static void load(Context context, @DrawableRes int drawableRes, Transformation<Bitmap> transformation, ImageView view) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.load(drawableRes)
				.transform(transformation)
				.into(view);
	}

	public static void load(Context context, @DrawableRes int drawableRes, Transformation<Bitmap> transformation,
												  @DrawableRes int placeholderRes, ImageView view) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.load(drawableRes)
				.transform(transformation)
				.placeholder(placeholderRes)
				.into(view);
	}

	public static void load(Context context, File file, Transformation<Bitmap> transformation, ImageView view) {
		if(!shouldLoad(context)) {
			return;
		}

		Glide.with(context)
				.load(file)
				.transform(transformation)
				.into(view);
	}

	/**
	 * An application or service context is always accepted; only Activity contexts have their
	 * lifecycle checked.
	 */
	private static boolean shouldLoad(Context context) {
		if (context == null) {
			return false;
		}

		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isDestroyed() || activity.isFinishing()) {
				return false;
			}
		}
		return true;
	}
}
