package ufc.KO;

import android.graphics.Bitmap;

/**
 * 애니메이션 매니저. raw 리소스에서 애니메이션 묶음을 읽고, 지금 몇 번째 프레임인지 세고, 그 프레임을 그린다.
 * 한 줄이 애니메이션 하나, 빈칸으로 나뉜 "스프라이트,x,y,틱" 이 프레임 하나 (x,y 는 발 밑 기준 왼쪽 위).
 */
public class AniMgr {
	int[][][] m_iAni;
	int m_iAniNumber;
	int m_iMotion;
	int Ani_cnt;

	void AniLoad(int iRawIndex)
	{
		m_iAni = FileIO.GetInstance().GetRawTable(iRawIndex, 4);
		m_iAniNumber = 0;
		m_iMotion = 0;
		Ani_cnt = 0;
	}

	// 다음 _Ani 나 _end_motion 이 0 번 프레임의 첫 틱이 된다.
	void _Init()
	{
		m_iMotion = 0;
		Ani_cnt = -1;
	}

	int GetNow_Motion()
	{
		return m_iMotion;
	}

	// 마지막 프레임의 틱을 다 채웠으면 끝
	boolean IsEnd()
	{
		return m_iMotion == m_iAni[m_iAniNumber].length - 1 && Ani_cnt >= m_iAni[m_iAniNumber][m_iMotion][3];
	}

	// 한 틱 진행한다. 애니메이션 번호가 바뀌면 처음부터, 끝에 닿으면 마지막 프레임에 머문다.
	void Step(int iAni)
	{
		if (iAni != m_iAniNumber)
		{
			m_iAniNumber = iAni;
			m_iMotion = 0;
			Ani_cnt = 0;
		}
		else if (++Ani_cnt >= m_iAni[iAni][m_iMotion][3] && m_iMotion < m_iAni[iAni].length - 1)
		{
			m_iMotion++;
			Ani_cnt = 0;
		}
	}

	// 반복 재생. 끝난 애니메이션은 다음 호출에서 0 번 프레임으로 돌아간다.
	void _Ani(int iAni)
	{
		if (iAni == m_iAniNumber && IsEnd())
		{
			m_iMotion = 0;
			Ani_cnt = 0;
		}
		else
			Step(iAni);
	}

	// 한 번 재생. 마지막 프레임까지 다 보였으면 true
	boolean _end_motion(int iAni)
	{
		Step(iAni);
		return IsEnd();
	}

	void _Put(float x, float y, int iDir, SprMgr Spr, Bitmap bitmap)
	{
		int[] iFrame = m_iAni[m_iAniNumber][m_iMotion];
		if (iDir == User._Dir_Left)
			Spr.DrawFlip(x - iFrame[1], y + iFrame[2], iFrame[0], bitmap);
		else
			Spr.Draw(x + iFrame[1], y + iFrame[2], iFrame[0], bitmap);
	}
}
