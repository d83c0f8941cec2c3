/*
 * Keeps a list of source rectangles read from a raw text resource and draws one chosen rectangle
 * of a sprite sheet through Sprite.PutSpriteRect, at its natural size. Load replaces the list.
 * Each drawing method takes a rectangle's list index plus either a drawable id or a Bitmap, and
 * draws at a top-left point, mirrored about fPosX, or centred on the point.
 */
package ufc.KO;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * 스프라이트를 관리하는 스프라이트 매니저이다.
 * raw 색션에 등록해둔 이미지의 좌표를 로딩 한후 각각의 이미지를 그려줄 때 편하게 그릴 수 있도록 관리를 해준다
 */

public class SprMgr {
	private ArrayList<RectF> _SprList = new ArrayList<RectF>();
	
	void Release() {
		_SprList.clear();
	}

	void Load(int iRawIndex) {    // raw 리소스 INDEX를 받아 "x1,y1,x2,y2,..." 형식의 스프라이트 위치정보를 로딩한다.
		// Clearing first makes a second Load replace the rectangles instead of adding to them.
		Release();
		String szRsc = FileIO.GetInstance().GetRawString(iRawIndex);
		if (szRsc.length() > 0) {
			int x1, y1, x2, y2, iCount;
			x1 = y1 = x2 = y2 = iCount = 0;
			// Tokens must be bare integers with no spaces, since parseInt rejects " 5", and their
			// count must be a multiple of 4. iCount cycles 0 to 3, so a rectangle is built only at
			// each fourth token. For example, "0,0,32,48,32,0,64,48" gives (0,0)-(32,48) and
			// (32,0)-(64,48).
			String[] szParset = szRsc.split(",");
			for (int i = 0; i < szParset.length; i++) {
				if (iCount == 0) {
					x1 = Integer.parseInt(szParset[i]);
					y1 = Integer.parseInt(szParset[i + 1]);
					x2 = Integer.parseInt(szParset[i + 2]);
					y2 = Integer.parseInt(szParset[i + 3]);
					Add(x1, y1, x2, y2);			
				}
				iCount++;
				if (iCount > 3)
					iCount = 0;
			}
		}
	}

	void Add(int ix1, int iy1, int ix2, int iy2) {  
		_SprList.add(new RectF(ix1, iy1, ix2, iy2));
	}

	void Draw(float fPosX, float fPosY, int iIndex, int iSprIndex) {  // PUT SPRITE FUNCTION 을 이용해서 필요한 스프라이트를 그려주는 함수
		// iIndex is the rectangle's position in load order and must be below the number of
		// rectangles loaded.
		RectF Rect = _SprList.get(iIndex);
		if (Rect != null) {
			Sprite.GetInstance().PutSpriteRect(Rect.left, Rect.top, Rect.right, Rect.bottom, iSprIndex, fPosX, fPosY, Rect.right - Rect.left, Rect.bottom - Rect.top);
		}
	}

	void DrawFlip(float fPosX, float fPosY, int iIndex, int iSprIndex) {
		RectF Rect = _SprList.get(iIndex);
		if (Rect != null) {
			final int isave = Define.GetInstance().canvas.save();
			// scale(-1, 1) about x = fPosX mirrors the drawing around that vertical line. A
			// 40-wide rectangle drawn from x=100 therefore lands on 60..100. restoreToCount then
			// removes the mirror for everything drawn later.
			Define.GetInstance().canvas.scale(-1, 1, (int)fPosX, 0);
			Sprite.GetInstance().PutSpriteRect(Rect.left, Rect.top, Rect.right, Rect.bottom, iSprIndex, fPosX, fPosY, Rect.right - Rect.left, Rect.bottom - Rect.top);
			Define.GetInstance().canvas.restoreToCount(isave);
		}
	}
	
	void DrawCenter(float fPosX, float fPosY, int iIndex, int iSprIndex) {
		RectF Rect = _SprList.get(iIndex);
		if (Rect != null) {
			// These are half the width and height. For example, rectangle (10,20)-(50,80) gives 20
			// and 30, so it is drawn from (fPosX-20, fPosY-30) and its centre lands on the point.
			float fLengthX = (Rect.right - Rect.left) / 2;
			float fLengthY = (Rect.bottom - Rect.top) / 2;
			Sprite.GetInstance().PutSpriteRect(Rect.left, Rect.top, Rect.right, Rect.bottom, iSprIndex, fPosX - fLengthX, fPosY - fLengthY, Rect.right - Rect.left, Rect.bottom - Rect.top);
		}
	}
	
	void Draw(float fPosX, float fPosY, int iIndex, Bitmap bitmap) {
		RectF Rect = _SprList.get(iIndex);
		if (Rect != null) {
			Sprite.GetInstance().PutSpriteRect(Rect.left, Rect.top, Rect.right, Rect.bottom, bitmap, fPosX, fPosY, Rect.right - Rect.left, Rect.bottom - Rect.top);
		}
	}

	void DrawFlip(float fPosX, float fPosY, int iIndex, Bitmap bitmap) {
		RectF Rect = _SprList.get(iIndex);
		if (Rect != null) {
			final int isave = Define.GetInstance().canvas.save();
			// The mirror works as in the drawable-id DrawFlip: about x = fPosX, and undone by
			// restoreToCount.
			Define.GetInstance().canvas.scale(-1, 1, (int)fPosX, 0);
			Sprite.GetInstance().PutSpriteRect(Rect.left, Rect.top, Rect.right, Rect.bottom, bitmap, fPosX, fPosY, Rect.right - Rect.left, Rect.bottom - Rect.top);
			Define.GetInstance().canvas.restoreToCount(isave);
		}
	}
	
	void DrawCenter(float fPosX, float fPosY, int iIndex, Bitmap bitmap) {
		RectF Rect = _SprList.get(iIndex);
		if (Rect != null) {
			float fLengthX = (Rect.right - Rect.left) / 2;
			float fLengthY = (Rect.bottom - Rect.top) / 2;
			Sprite.GetInstance().PutSpriteRect(Rect.left, Rect.top, Rect.right, Rect.bottom, bitmap, fPosX - fLengthX, fPosY - fLengthY, Rect.right - Rect.left, Rect.bottom - Rect.top);
		}
	}
}
