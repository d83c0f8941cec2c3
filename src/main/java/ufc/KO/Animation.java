package ufc.KO;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * drawable 한 장이 프레임 하나인 애니메이션. 라운드/파이트/KO 글자와 미사일이 쓴다.
 * 프레임마다 그리는 위치에 더할 값을 두 벌 가진다: 그대로 그릴 때 (x, y), 뒤집어 그릴 때 (x, y).
 */
public class Animation {
	ArrayList<int[]> m_Frame = new ArrayList<int[]>();
	int m_iIndex;

	void Add(int iSpriteIndex, int iX, int iY, int iFlipX, int iFlipY)
	{
		m_Frame.add(new int[] { iSpriteIndex, iX, iY, iFlipX, iFlipY });
	}

	// 다음 프레임으로, 끝이면 처음으로
	void doAni()
	{
		m_iIndex = (m_iIndex + 1) % m_Frame.size();
	}

	// index 프레임을 zoom 배 (0 ~ 1) 크기로 그린다
	void doDrawZoom(float fPosX, float fPosY, boolean bWidthCenter, boolean bBottom, boolean bHeightCenter, int iIndex, boolean bFlip, float fZoom)
	{
		Draw(fPosX, fPosY, bWidthCenter, bBottom, bHeightCenter, iIndex, bFlip, 255, fZoom);
	}

	void DrawSprIndex(float fPosX, float fPosY, boolean bWidthCenter, boolean bBottom, boolean bHeightCenter, int iIndex, boolean bFlip, int iAlpha)
	{
		Draw(fPosX, fPosY, bWidthCenter, bBottom, bHeightCenter, iIndex, bFlip, iAlpha, 1.0f);
	}

	// 지금 프레임을 가운데 기준으로 그린다. bDir 이면 뒤집는다.
	void DrawSpr(float fPosX, float fPosY, boolean bDir)
	{
		Draw(fPosX, fPosY, true, false, true, m_iIndex, bDir, 255, 1.0f);
	}

	// 기준점과 뒤집기는 Sprite.PutSprite 와 같다
	void Draw(float fPosX, float fPosY, boolean bWidthCenter, boolean bBottom, boolean bHeightCenter, int iIndex, boolean bFlip, int iAlpha, float fZoom)
	{
		int[] iFrame = m_Frame.get(iIndex);
		final Drawable img = GameView.mContext.getResources().getDrawable(iFrame[0]);
		final float fSpriteX = img.getIntrinsicWidth() * fZoom;
		final float fSpriteY = img.getIntrinsicHeight() * fZoom;
		float fX = fPosX + (bFlip ? iFrame[3] : iFrame[1]);
		float fY = fPosY + (bFlip ? iFrame[4] : iFrame[2]);
		float fLeft = fX;
		float fTop = fY;

		if (bWidthCenter)
			fLeft -= fSpriteX / 2.0f;
		if (bHeightCenter)
			fTop -= fSpriteY / 2.0f;
		if (bBottom)
			fTop = fY - fSpriteY;

		img.setAlpha(iAlpha);
		img.setBounds((int)fLeft, (int)fTop, (int)(fLeft + fSpriteX), (int)(fTop + fSpriteY));
		int isave = Define.GetInstance().canvas.save();
		if (bFlip)
			Define.GetInstance().canvas.scale(-1, 1, (int)fX, 0);
		img.draw(Define.GetInstance().canvas);
		Define.GetInstance().canvas.restoreToCount(isave);
	}
}
