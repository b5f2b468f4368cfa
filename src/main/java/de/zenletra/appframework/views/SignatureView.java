package de.zenletra.appframework.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import de.zenletra.appframework.ActivitySignature;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.helper.StoreImageHelper;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Drawing area for a signature. The first stroke enables the activity's save item; saving
 * writes the signature as PNG under the activity's signature name.
 */
public class SignatureView extends View {
	private Paint mPaint = new Paint();
	private Path mPath = new Path();
	private RectF mDirtyRect = new RectF();
	private boolean mIsDrawn = false;
	private ActivitySignature mCallback;

	public SignatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(Constants.SIG_STROKE_WIDTH);
	}

	public void setCallback(ActivitySignature callback) {
		mCallback = callback;
	}

	public void clearSignature() {
		mPath.reset();
		mIsDrawn = false;
		invalidate();
	}

	/**
	 * Stores the drawn signature, cropped to its strokes plus a padding, on white as PNG in the
	 * app's files, named as StoreImageHelper names it. The file is written before this returns,
	 * because the activity clears the drawing when it finishes.
	 *
	 * @return false if nothing was drawn, there is no signature name, or writing failed
	 */
	public boolean saveSignature() {
		// Without a name there is no file to write to, and an untouched pad has no signature to
		// save.
		if (!mIsDrawn || mCallback == null || mCallback.getName() == null) {
			return false;
		}
		RectF bounds = new RectF();
		mPath.computeBounds(bounds, true);
		int padding = Constants.SIGNATURE_PADDING;
		// The bitmap just covers the path plus padding on every side. For example, a path 300×80
		// with padding 10 gives 320×100.
		Bitmap bitmap = Bitmap.createBitmap((int) bounds.width() + 2 * padding, (int) bounds.height() + 2 * padding, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		// Moves the path's top-left corner to (padding, padding), so the path, still in view
		// coordinates, lands inside the cropped bitmap.
		canvas.translate(padding - bounds.left, padding - bounds.top);
		canvas.drawPath(mPath, mPaint);
		try {
			FileOutputStream fos = getContext().openFileOutput(new StoreImageHelper(getContext()).parseName(mCallback.getName()), Context.MODE_PRIVATE);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawPath(mPath, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mPath.moveTo(eventX, eventY);
			// Each event redraws only the area touched since the previous one; a stroke starts
			// that area at the finger.
			mDirtyRect.set(eventX, eventY, eventX, eventY);
			return true;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// The points batched since the last event are drawn too, so fast strokes stay smooth.
			for (int i = 0; i < event.getHistorySize(); i++) {
				mPath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
				mDirtyRect.union(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			mPath.lineTo(eventX, eventY);
			mDirtyRect.union(eventX, eventY);
			// Only the first stroke after construction or clearSignature calls enableSaveButton.
			if (!mIsDrawn) {
				mIsDrawn = true;
				mCallback.enableSaveButton();
			}
			break;
		default:
			// Returning false leaves other actions to the parent.
			return false;
		}

		// Widened by half the stroke width, so the stroke's edges around the points are redrawn
		// too.
		invalidate((int) (mDirtyRect.left - Constants.SIG_HALF_STROKE_WIDTH),
				(int) (mDirtyRect.top - Constants.SIG_HALF_STROKE_WIDTH),
				(int) (mDirtyRect.right + Constants.SIG_HALF_STROKE_WIDTH),
				(int) (mDirtyRect.bottom + Constants.SIG_HALF_STROKE_WIDTH));
		// The next event's area starts at this point, so the segment drawn from here is covered.
		mDirtyRect.set(eventX, eventY, eventX, eventY);
		return true;
	}
}
