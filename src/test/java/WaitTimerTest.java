/*
 * Checks that WaitTimer(60) paces 75 Wait calls to about 60 frames a second and that its two FPS
 * readings agree.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class WaitTimerTest
{
	@Test
	public void pacesFramesAt60AndReportsFps()
	{
		WaitTimer cl = new WaitTimer( 60 );
		long nStart = System.nanoTime();
		for ( int i = 0; i < 75; i++ )
		{
			assertTrue( cl.Wait() );
		}
		// 1 フレーム 16.7 ミリ秒ほど。共有の機械なので遅れは大きく見る
		double dbFrame = ( System.nanoTime() - nStart ) / 75 / 1e6;
		assertTrue( "frame " + dbFrame + " ms", dbFrame > 15 && dbFrame < 50 );
		// 1 秒を過ぎたので FPS が出ている。待ちで速くはならない
		assertTrue( "fps " + cl.getFps(), cl.getFps() > 20 && cl.getFps() < 62 );
		// getFps(1) carries one decimal place and lies within 0.05 of the plain value, as rounding
		// to that place would.
		assertEquals( 1, cl.getFps( 1 ).scale() );
		assertEquals( cl.getFps(), cl.getFps( 1 ).doubleValue(), 0.05 );
	}
}
