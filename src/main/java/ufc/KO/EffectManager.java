/*
 * Keeps one shared list of short-lived hit effects: AddEffect stores a type from 1 to 4 with its
 * position, flip and full life, ProcEffect takes a tick off every life and drops spent ones, and
 * DrawEffect draws the rest, fading as life runs down.
 */
package ufc.KO;

import java.util.ArrayList;

/**
 * 타격 이펙트. 1 타격 불꽃, 2 작은 불꽃, 3 가드 불꽃, 4 드물게 나오는 장풍 타격 이펙트.
 */
public class EffectManager {
	private static EffectManager m_Instance = new EffectManager();
	public static EffectManager GetInstance()
	{
		return m_Instance;
	}

	// 종류별 그림과 보이는 프레임 수
	static final int[] EFFECT_SPR = { R.drawable.effect1, R.drawable.effect2, R.drawable.effect3, R.drawable.effect4 };
	static final int[] EFFECT_LIFE = { 10, 15, 10, 50 };

	class Effect
	{
		int m_iType;
		float m_fX, m_fY;
		boolean m_bFlip;
		int m_iLife;
	}

	ArrayList<Effect> _EffectList = new ArrayList<Effect>();

	void AddEffect(int iType, float x, float y, boolean bFlip)
	{
		Effect pEffect = new Effect();
		pEffect.m_iType = iType;
		pEffect.m_fX = x;
		pEffect.m_fY = y;
		pEffect.m_bFlip = bFlip;
		// A type outside 1 to 4 throws ArrayIndexOutOfBoundsException here.
		pEffect.m_iLife = EFFECT_LIFE[iType - 1];
		_EffectList.add(pEffect);
	}

	void ProcEffect()
	{
		// Runs backwards so a removal doesn't shift entries not yet visited.
		for(int i = _EffectList.size() - 1; i >= 0; i--)
		{
			if(--_EffectList.get(i).m_iLife <= 0) _EffectList.remove(i);
		}
	}

	void DrawEffect()
	{
		// Type 1 with 7 of its 10 ticks left draws at alpha 255*7/10 = 178.
		for(Effect pEffect : _EffectList)
		{
			// 남은 수명에 따라 흐려진다.
			int iAlpha = 255 * pEffect.m_iLife / EFFECT_LIFE[pEffect.m_iType - 1];
			Sprite.GetInstance().PutSprite(pEffect.m_fX, pEffect.m_fY, EFFECT_SPR[pEffect.m_iType - 1], iAlpha, pEffect.m_bFlip, true, false, true);
		}
	}

	void Release()
	{
		_EffectList.clear();
	}
}
