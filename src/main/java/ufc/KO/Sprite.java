/*
 * Singleton that draws resources onto the shared canvas held by Define. Each call fetches its
 * Drawable again by id from GameView.mContext's resources. PutSprite draws at natural size with
 * optional anchor shifts, alpha and mirroring. The screen-size methods stretch an image to the
 * screen. PutSpriteLength and PutSpriteReverse set the width explicitly, to the right or to the
 * left of x. The PutSpriteRect overloads, which SprMgr uses, copy a source rectangle of a bitmap
 * into a destination rectangle.
 */
package ufc.KO;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 이미지를 그리기 위한 스프라이트 를 컨트롤 할 수 있는  스프라이트 클래스이다. 해당 이미지에 대한 사이즈 변경이나 뒤집기, 받은 이미지를 사각형 안안으로 그리기 등등의 기능들을 추가해둔 상태이다.
 * 
 */

public class Sprite {
	
	private static Sprite m_Instance = new Sprite();
	
	public static Sprite GetInstance() {
		return m_Instance;
	}
	
	// 기본 기준점은 이미지의 LEFT TOP 이다.
	// bWidthCenter, bHeightCenter, bBottom 값에 따라 기준점을 가로/세로 가운데 또는 밑바닥으로 보정한다.
	
	void PutSprite(float fPosX, float fPosY, int iSpriteIndex, int iAlpha, boolean bFlip, boolean bWidthCenter, boolean bBottom, boolean bHeightCenter) { // 그려줄 이미지 본인,  iSpriteIndex <- 이미지ID
		final Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		final float fSpriteX = img.getIntrinsicWidth();
		final float fSpriteY = img.getIntrinsicHeight();
		
		float fX = 0.0f;
		float fY = 0.0f;
		
		// Anchor example: a 64x32 image at (100,200) with bWidthCenter and bBottom gets fX=32 and
		// fY=32, so its bounds are (68,168)-(132,200).
		if (bWidthCenter)
			fX = img.getIntrinsicWidth() / 2.0f;						 // 가로 가운데 기준으로 위치를 보정한다.
		
		if (bHeightCenter)
			fY = img.getIntrinsicHeight() / 2.0f;

		// This check comes after bHeightCenter, so bBottom wins when both are set.
		if (bBottom)
			fY = img.getIntrinsicHeight();
		
		// mutate() makes the alpha (0 to 255) apply to this Drawable alone, not to the constant
		// state shared by other Drawables of the same resource.
		img.mutate().setAlpha(iAlpha);
		img.setBounds((int)(fPosX - fX), (int)(fPosY - fY),(int)((fPosX + fSpriteX) - fX), (int)((fPosY + fSpriteY) - fY));
		if (bFlip) {
			int isave = Define.GetInstance().canvas.save();
			// The mirror is about x = fPosX, so with bWidthCenter the image flips in place;
			// without it, the image flips onto the left of fPosX.
			Define.GetInstance().canvas.scale(-1, 1, (int)fPosX, 0);
			img.draw(Define.GetInstance().canvas);
			Define.GetInstance().canvas.restoreToCount(isave);
		} else {
			img.draw(Define.GetInstance().canvas);
		}
	}

	// 아래 두개의 펑션은 이미지를 화면 사이즈로 늘려서 그려주는 함수이다.
	void PutScreenSize(float fPosX, float fPosY, int iSpriteIndex, int iAlpha) {
		final Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		// The bounds come from Define's screen size regardless of the image's own size, so the
		// image's aspect ratio can change.
		final float fSpriteX = Define.GetInstance().GetScreenX();
		final float fSpriteY = Define.GetInstance().GetScreenY();
		
		img.mutate().setAlpha(iAlpha);
		img.setBounds((int)fPosX, (int)fPosY, (int)(fPosX + fSpriteX), (int)(fPosY + fSpriteY));
		img.draw(Define.GetInstance().canvas);
	}

	void PutScreenSize2(float fPosX, float fPosY, int iSpriteIndex, int iAlpha) {
		final Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		final float fSpriteX = Define.GetInstance().GetScreenX();
		final float fSpriteY = Define.GetInstance().GetScreenY();
		
		img.mutate().setAlpha(iAlpha);
		img.setBounds((int)fPosX, (int)fPosY, (int)(fPosX + fSpriteX), (int)(fPosY + fSpriteY));
		img.draw(Define.GetInstance().canvas);
	}
	
	void PutSpriteLength(float fPosX, float fPosY, int iSpriteIndex, int iZoom) {
		final Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		// iZoom is the width in pixels and the height stays intrinsic. For example, iZoom 50 at
		// x=100 covers 100..150, while PutSpriteReverse covers 50..100.
		final float fSpriteX = iZoom;
		final float fSpriteY = img.getIntrinsicHeight();
		img.setBounds((int)fPosX, (int)fPosY, (int)(fPosX + fSpriteX), (int)(fPosY + fSpriteY));
		img.draw(Define.GetInstance().canvas);
	}
	
	void PutSpriteReverse(float fPosX, float fPosY, int iSpriteIndex, int iZoom) {
		final Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		final float fSpriteX = iZoom;
		final float fSpriteY = img.getIntrinsicHeight();
		img.setBounds((int)(fPosX - fSpriteX), (int)(fPosY), (int)(fPosX), (int)(fPosY + fSpriteY));
		img.draw(Define.GetInstance().canvas);
	}
	
	int GetSpriteWidth(int iSpriteIndex) {
		final Drawable img = GameView.mContext.getResources().getDrawable(iSpriteIndex);
		return img.getIntrinsicWidth();
	}
	
	// 빨간색 필터를 적용해서 비트맵을 그려준다.
	void PutSpriteRed(float fPosX, float fPosY, int iSpriteIndex) {
		// The cast works only for bitmap resources; other drawable types throw ClassCastException.
		final BitmapDrawable img = (BitmapDrawable)GameView.mContext.getResources().getDrawable(iSpriteIndex);
		final Bitmap bitmap = img.getBitmap();
		
		// The color filter stays on the shared GameValue paint after this call, so later draws
		// with that paint also keep it.
		GameValue.GetInstance().paint.setColorFilter(GameValue.GetInstance().RedFilter);
		Define.GetInstance().canvas.drawBitmap(bitmap, (int)fPosX, (int)fPosY, GameValue.GetInstance().paint);
	}
	
		/**
		 * (fPosX,fPosY) is the source's top-left and (fRectX,fRectY) its right and bottom edges.
		 * fTargetRectX/Y set the destination width and height; a value of -1 or below falls back
		 * to fRectX/fRectY. For example, source (32,0)-(64,48) drawn at (10,20) with size 32x48
		 * lands on (10,20)-(42,68), with every coordinate truncated to int.
		 */
		void PutSpriteRect(
			float fPosX, float fPosY, float fRectX, float fRectY, 
			int iSpriteIndex, 
			float fTargetX, float fTargetY, 
			float fTargetRectX, float fTargetRectY) { // 직사각형으로 자른 스프라이트를 그려줌
		final BitmapDrawable img = (BitmapDrawable)GameView.mContext.getResources().getDrawable(iSpriteIndex);
		final Bitmap bitmap = img.getBitmap();
		if (bitmap != null) {
			float ftargetrectx = fRectX;
			float ftargetrecty = fRectY;
			if (fTargetRectX > -1.0f) ftargetrectx = fTargetRectX;
			if (fTargetRectY > -1.0f) ftargetrecty = fTargetRectY;
			Define.GetInstance().canvas.drawBitmap(
					bitmap, 
					new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
					new RectF((int)fTargetX, (int)fTargetY, ((int)fTargetX + (int)ftargetrectx), ((int)fTargetY + (int)ftargetrecty)),
					null);
		}
	}
	
	void PutSpriteRect(
			float fPosX, float fPosY, float fRectX, float fRectY, 
			Bitmap bitmap, 
			float fTargetX, float fTargetY, 
			float fTargetRectX, float fTargetRectY) {
		// Same rectangle rules as the drawable-id overload, but the caller passes the bitmap, and
		// a null bitmap draws nothing.
		if (bitmap != null) {
			float ftargetrectx = fRectX;
			float ftargetrecty = fRectY;
			if (fTargetRectX > -1.0f) ftargetrectx = fTargetRectX;
			if (fTargetRectY > -1.0f) ftargetrecty = fTargetRectY;
			Define.GetInstance().canvas.drawBitmap(
					bitmap, 
					new Rect((int)fPosX, (int)fPosY, (int)fRectX, (int)fRectY),
					new RectF((int)fTargetX, (int)fTargetY, ((int)fTargetX + (int)ftargetrectx), ((int)fTargetY + (int)ftargetrecty)),
					null);
		}
	}
}
