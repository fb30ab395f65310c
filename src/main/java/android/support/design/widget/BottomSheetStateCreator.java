/*
 * Rebuilds BottomSheetBehavior.SavedState from a Parcel for the Android framework: the untyped
 * Parcelable.ClassLoaderCreator overrides delegate to typed helpers that construct SavedState with
 * the parcel and an optional class loader.
 */
package android.support.design.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetBehavior;

/**
 * Parcelable creator for BottomSheetBehavior.SavedState. The one-argument path passes a null class
 * loader. The other path forwards the loader it was given.
 */
public final class BottomSheetStateCreator implements Parcelable.ClassLoaderCreator {
	@Override
	public Object createFromParcel(final Parcel parcel) {
		return createState(parcel);
	}

	@Override
	public Object createFromParcel(
		final Parcel parcel, final ClassLoader loader)
	{
		return createStateWithLoader(parcel, loader);
	}

	@Override
	public Object[] newArray(final int size) {
		// Returns a SavedState[] rather than Object[], so callers can cast the result to
		// SavedState[].
		return newStateArray(size);
	}

	public BottomSheetBehavior.SavedState createState(final Parcel parcel) {
		return new BottomSheetBehavior.SavedState(parcel, null);
	}

	public BottomSheetBehavior.SavedState createStateWithLoader(
		final Parcel parcel, final ClassLoader loader)
	{
		return new BottomSheetBehavior.SavedState(parcel, loader);
	}

	public BottomSheetBehavior.SavedState[] newStateArray(final int size) {
		// Every slot starts null; the caller fills it.
		return new BottomSheetBehavior.SavedState[size];
	}
}
