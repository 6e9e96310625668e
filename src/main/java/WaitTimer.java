/*
 * Paces a loop to a fixed frame period and measures the frames per second it achieves. Wait is
 * called once per frame: it sleeps most of the remaining time, spins for the rest and counts the
 * frame. About once a second it turns the count into an FPS value.
 */
import java.math.BigDecimal;

public class WaitTimer
{
	private final long	SLEEP_TIME   = 5;
	private final long	SECOND_TIME  = 1000000000L;
	private final long	MICRO_SECOND = 1000000;
	private final long	MILLI_SECOND = 1000;
	
	// 待ち時間
	private long			m_nWaitTime;
	// ＦＰＳ
	private double			m_dbFps;
	// 待ち開始時間
	private long			m_nNanoTime;
	private long			m_nNanoFpsTime;
	// カウント
	private int				m_nFpsCount;
	
	// 初期化処理
	private void Init( double dbWaitTime )
	{
        // 待ち時間設定
		m_nWaitTime = (long)( dbWaitTime * (MICRO_SECOND) );
		// ＦＰＳを初期化
		m_dbFps = 0.0;
		// 開始時間を取得
		m_nNanoTime = System.nanoTime();
		m_nNanoFpsTime = m_nNanoTime;
		// カウント数を初期化
		m_nFpsCount = 0;
	}
	
	// コンストラクター
	public WaitTimer( int nFps )
	{
        // 待ち時間設定
		double	db = nFps;
		
		// The period is in milliseconds and Init stores it in nanoseconds: 60 fps gives 1000/60 =
		// 16.67 ms, stored as 16666666.
		db = MILLI_SECOND / db;
		
		Init( db );
	}
	
	// 待ち時間のリセット
	public void SetWaitTime( double dbWaitTime )
	{
		Init( dbWaitTime );
	}
	
	// 待ち時間関数
	public boolean Wait()
	{
		// 返却値
		boolean	bRet = true;
		// カウントアップ
		m_nFpsCount++;
		
		// 待ち時間計算
		long nTime = System.nanoTime();
		
		// When the period has already run out, the base time jumps to now, so a late frame does
		// not shorten the next one.
		if ( nTime >= m_nNanoTime + m_nWaitTime )
		{
			// すでに時間が経っているので時間を計算しない
			m_nNanoTime = nTime;
		}
		else
		{
			// ミリ秒に変換
			long	nWait = (long) ( ( (m_nNanoTime + m_nWaitTime) - nTime ) / (double) MICRO_SECOND );
			// Sleeps 5 ms less than needed and spins for the rest, because a sleep can overshoot;
			// an interrupt returns false, which ends SampleBlock's loop.
			if ( nWait > SLEEP_TIME )
			{
				try
				{
					// Sleepします
					Thread.sleep( nWait - SLEEP_TIME );
				}
				catch ( InterruptedException e )
				{
					// ぬける
					bRet = false;
					return bRet;
				}
			}
			
			do
			{
				// 上限に達するまで時間を待つ
				nTime = System.nanoTime();
				
			} while ( nTime < m_nNanoTime + m_nWaitTime );
			
			m_nNanoTime = nTime;
		}
		
		// １秒以上か？
		if ( m_nNanoTime >= m_nNanoFpsTime + SECOND_TIME )
		{
			// 経過秒数を計算
			double	dbElapsed = (m_nNanoTime - m_nNanoFpsTime) / (double)SECOND_TIME;
			
			// ＦＰＳを計算
			m_dbFps = m_nFpsCount / dbElapsed;
			
			// ＦＰＳ用の時間を初期化
			m_nNanoFpsTime = m_nNanoTime;
			// カウントを初期化
			m_nFpsCount = 0;
		}
		
		
		// 返却
		return bRet;
	}
	
	// double型のFPSを取得
	public double getFps()
	{
		// Holds the value from the last one-second window, for example 60 frames over 1.002 s
		// gives about 59.88, and stays 0 until a full second has passed.
		return m_dbFps;	
	}
	
	// BigDecimal型のFPSを取得
	public BigDecimal getFps( int scale )
	{
		BigDecimal	db = new BigDecimal( m_dbFps );
		
        return db.setScale( scale, BigDecimal.ROUND_HALF_UP );
	}
	
	// ウエイト時間を取得
	public long getWaitNanoTime()
	{
		return m_nWaitTime;
	}
}
