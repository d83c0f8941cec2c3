package ufc.KO;

/**
 * 공격 판정 데이터. 애니메이션 파일과 같은 줄/칸 순서로 프레임마다 "x1,y1,x2,y2,종류" (오른쪽을 볼 때 발 밑 기준).
 * 종류 0 없음, 1 타격, 2 띄우기. 공격이 없는 프레임은 "0" 으로 적는다.
 */
public class col {
	int[][][] m_iCol;
	int[][] m_iATT;

	void ColLoad(int iRawIndex)
	{
		m_iCol = FileIO.GetInstance().GetRawTable(iRawIndex, 5);
		m_iATT = new int[m_iCol.length][];
		for (int i = 0; i < m_iCol.length; i++)
			m_iATT[i] = new int[m_iCol[i].length];
		Restore();
	}

	// 데이터에 없는 애니메이션이나 프레임은 0
	int Get(int iAni, int iFrame, int iIndex)
	{
		if (iAni >= m_iCol.length || iFrame >= m_iCol[iAni].length)
			return 0;
		return m_iCol[iAni][iFrame][iIndex];
	}

	int GetAX1(int iAni, int iFrame)
	{
		return Get(iAni, iFrame, 0);
	}

	int GetAY1(int iAni, int iFrame)
	{
		return Get(iAni, iFrame, 1);
	}

	int GetAX2(int iAni, int iFrame)
	{
		return Get(iAni, iFrame, 2);
	}

	int GetAY2(int iAni, int iFrame)
	{
		return Get(iAni, iFrame, 3);
	}

	int GetATT(int iAni, int iFrame)
	{
		if (iAni >= m_iATT.length || iFrame >= m_iATT[iAni].length)
			return 0;
		return m_iATT[iAni][iFrame];
	}

	// 맞힌 프레임의 공격을 끈다
	void SetATTClear(int iAni, int iFrame)
	{
		m_iATT[iAni][iFrame] = 0;
	}

	// 모든 프레임의 공격을 다시 켠다
	void Restore()
	{
		for (int i = 0; i < m_iCol.length; i++)
			for (int j = 0; j < m_iCol[i].length; j++)
				m_iATT[i][j] = m_iCol[i][j][4];
	}
}
