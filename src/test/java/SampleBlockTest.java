/*
 * Runs SampleBlock.main on its own thread and plays the game through the real screen and mouse.
 * The ball is read as the first red pixel of a screen capture, and the bar as the first black
 * pixel on row 230. Before each test it waits for the shown WindowBase with the game's title and
 * settles its position. After each test it interrupts the loop thread, waits up to 5 seconds for
 * it and disposes the window. Positions are checked by waiting on pixels because the game advances
 * on its own frame loop.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// SampleBlock.main をそのまま動かし、Xvfb の画面とマウスで遊んでみる
public class SampleBlockTest
{
	private static final int BLACK = 0xFF000000;

	private Thread		m_clLoop;
	private WindowBase	m_clWindow;

	@Before
	public void start() throws Exception
	{
		m_clLoop = new Thread( () -> SampleBlock.main( new String[ 0 ] ) );
		m_clLoop.start();
		// The window is created by the game thread, so it is polled for rather than returned.
		WindowBaseTest.waitFor( () -> ( m_clWindow = findWindow() ) != null );
		WindowBaseTest.settle( m_clWindow );
	}

	@After
	public void stop() throws Exception
	{
		m_clLoop.interrupt();
		m_clLoop.join( 5000 );
		m_clWindow.dispose();
	}

	private static WindowBase findWindow()
	{
		for ( Frame clFrame : Frame.getFrames() )
		{
			if ( clFrame instanceof WindowBase && clFrame.isShowing() && "ぶろっくくずす".equals( clFrame.getTitle() ) )
			{
				return (WindowBase) clFrame;
			}
		}
		return null;
	}

	// ボール（赤い 4x4）の左上、無ければ null
	private Point ball()
	{
		BufferedImage img = WindowBaseTest.screen( m_clWindow );
		// Rows are scanned top to bottom and columns left to right, so the first red pixel is the
		// ball's top-left corner.
		for ( int y = 0; y < 240; y++ )
		{
			for ( int x = 0; x < 320; x++ )
			{
				if ( img.getRGB( x, y ) == WindowBaseTest.RED ) return new Point( x, y );
			}
		}
		return null;
	}

	// バーの左端（バーの下の線 y = 230 で最初の黒）
	private int barLeft()
	{
		BufferedImage img = WindowBaseTest.screen( m_clWindow );
		for ( int x = 0; x < 320; x++ )
		{
			if ( img.getRGB( x, 230 ) == BLACK ) return x;
		}
		return -1;
	}

	private void click() throws Exception
	{
		Robot clRobot = new Robot();
		clRobot.mousePress( InputEvent.BUTTON1_DOWN_MASK );
		clRobot.mouseRelease( InputEvent.BUTTON1_DOWN_MASK );
	}

	// バーを x へ動かし、ボールがバーに乗るのを待つ
	private void restBallOnBarAt( int nX ) throws Exception
	{
		WindowBaseTest.mouse( m_clWindow, nX, 120 );
		// Waiting on the ball's resting spot means the bar has moved and the ball is back on it,
		// whether or not a shot was in the air.
		WindowBaseTest.waitFor( () -> new Point( nX - 2, 216 ).equals( ball() ) );
	}

	@Test
	public void opensWindowDrawsFramesAndStopsOnInterrupt() throws Exception
	{
		assertEquals( 320, m_clWindow.getWidthClientSize() );
		assertEquals( 240, m_clWindow.getHeightClientSize() );
		// ブロックの 1 段目は左右 1 列ずつ空けて x = 16 から 304 まで
		WindowBaseTest.waitFor( () -> {
			BufferedImage img = WindowBaseTest.screen( m_clWindow );
			return img.getRGB( 16, 5 ) == BLACK && img.getRGB( 304, 5 ) == BLACK && img.getRGB( 8, 5 ) != BLACK;
		} );
		assertNotNull( ball() );
		assertTrue( barLeft() >= 0 );

		// Interrupting the thread must end main's loop within 2 seconds.
		m_clLoop.interrupt();
		m_clLoop.join( 2000 );
		assertFalse( m_clLoop.isAlive() );
	}

	@Test
	public void barFollowsMouseAndStaysInWindow() throws Exception
	{
		restBallOnBarAt( 100 );
		// With the mouse at 100 the bar's left edge is at 70, 30 to the left of the mouse. At -100
		// and 400 the edge is clamped to 0 and 259.
		assertEquals( 70, barLeft() );
		WindowBaseTest.mouse( m_clWindow, -100, 120 );
		WindowBaseTest.waitFor( () -> barLeft() == 0 );
		WindowBaseTest.mouse( m_clWindow, 400, 120 );
		WindowBaseTest.waitFor( () -> barLeft() == 259 );
	}

	@Test
	public void clickLaunchesBallUpAndRight() throws Exception
	{
		// クリックは一度だけ報告される
		MouseAdapterBase clMouse = new MouseAdapterBase();
		// A null event suffices here. The first status read returns the click and clears it.
		clMouse.mouseClicked( null );
		assertTrue( clMouse.getMouseClickStatus() );
		assertFalse( clMouse.getMouseClickStatus() );

		restBallOnBarAt( 60 );
		click();
		WindowBaseTest.waitFor( () -> ball().y < 150 );
		Point pt = ball();
		// 60 度: 上へ 1 進むごとに右へ 1 / tan 60 = 0.58
		double db = ( pt.x - 58 ) / (double)( 216 - pt.y );
		assertEquals( 0.58, db, 0.1 );
	}

	@Test
	public void afterMissBallWaitsOnBarForClick() throws Exception
	{
		restBallOnBarAt( 60 );
		click();
		WindowBaseTest.waitFor( () -> ball().y < 150 );
		// ボールは右の方へ戻ってくるので、バーを左端へよける
		restBallOnBarAt( 30 );
		// Without a further click, the ball must still be there 300 ms later.
		Thread.sleep( 300 );
		assertEquals( new Point( 28, 216 ), ball() );
	}
}
