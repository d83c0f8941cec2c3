package ufc.KO;

/**
 * 프레임 속도와 로딩 화면 지연. GameView는 m_iFrameDelay ms마다 한 프레임을 돌린다.
 */
public class GameTimer {
	private static GameTimer m_Instance = new GameTimer();
	public static GameTimer GetInstance()
	{
		return m_Instance;
	}

	static final int LOADING_DELAY = 100;

	int m_iFrameDelay = 20;
	long m_lLoadingTime;

	void InitFrame(int iFps)
	{
		m_iFrameDelay = 1000 / iFps;
	}

	// 로딩 화면이 한 번은 그려진 뒤에 로딩이 시작되도록 시각을 잡아둔다.
	void InitLoadingDelay()
	{
		m_lLoadingTime = System.currentTimeMillis();
	}

	boolean CheckLoadingDelay()
	{
		return System.currentTimeMillis() - m_lLoadingTime >= LOADING_DELAY;
	}
}
