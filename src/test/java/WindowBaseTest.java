/*
 * Tests WindowBase on a real display and holds static helpers that SampleBlockTest shares. The
 * helpers turn client coordinates into screen coordinates by adding the window's insets to its
 * screen location, so captures and mouse moves line up with what the window draws. Conditions are
 * polled rather than awaited once, because painting and mouse events arrive asynchronously. The
 * single test walks through the client size, back-buffer drawing, mouse positions inside and
 * outside the window, and the cursor, and disposes the window in finally.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import org.junit.Test;

// WindowBase を Xvfb の画面で確かめる（画面とマウスの補助関数は SampleBlockTest も使う）
public class WindowBaseTest
{
	static final int RED = 0xFFFF0000;

	// 条件が成り立つまで最大 10 秒待つ
	static void waitFor( BooleanSupplier clCondition ) throws InterruptedException
	{
		// 500 tries of 20 ms make the 10 seconds. The final assert re-checks the condition, so a
		// timeout fails the test.
		for ( int i = 0; i < 500 && !clCondition.getAsBoolean(); i++ )
		{
			Thread.sleep( 20 );
		}
		assertTrue( clCondition.getAsBoolean() );
	}

	// Xvfb にはウインドウマネージャが無く、表示前の古い ConfigureNotify が setLocation の後に届くと、
	// AWT は窓の無い位置を覚えたままになる。届き終わるのを待ち、一度動かして AWT と X の位置を揃える
	static void settle( WindowBase clWindow ) throws Exception
	{
		new Robot().waitForIdle();
		clWindow.setLocation( 100, 100 );
	}

	// クライアント領域の左上の画面座標
	static Point clientOrigin( WindowBase clWindow )
	{
		Point pt = clWindow.getLocationOnScreen();
		// Insets cover the frame's title bar and border, so this shifts from the frame's corner to
		// the drawing area.
		pt.translate( clWindow.getInsetSize().left, clWindow.getInsetSize().top );
		return pt;
	}

	// 画面に見えているクライアント領域
	static BufferedImage screen( WindowBase clWindow )
	{
		try
		{
			return new Robot().createScreenCapture( new Rectangle( clientOrigin( clWindow ), clWindow.getSize() ) );
		}
		catch ( Exception e )
		{
			// Robot's constructor throws a checked exception. Wrapping it lets screen be called
			// inside waitFor's BooleanSupplier.
			throw new RuntimeException( e );
		}
	}

	// マウスをクライアント座標へ動かす
	static void mouse( WindowBase clWindow, int nX, int nY ) throws Exception
	{
		Point pt = clientOrigin( clWindow );
		new Robot().mouseMove( pt.x + nX, pt.y + nY );
	}

	@Test
	public void clientSizeDoubleBufferMouseAndCursor() throws Exception
	{
		WindowBase clWindow = new WindowBase( true, false, true, "WindowBaseTest", 320, 240, true, true );
		try
		{
			settle( clWindow );
			assertEquals( 320, clWindow.getWidthClientSize() );
			assertEquals( 240, clWindow.getHeightClientSize() );

			// 裏の画面に描いても、updateImage までは見えない
			Graphics g = clWindow.getVS();
			g.setColor( Color.RED );
			g.fillRect( 0, 0, 320, 240 );
			clWindow.repaint();
			Thread.sleep( 300 );
			assertNotEquals( RED, screen( clWindow ).getRGB( 319, 239 ) );
			clWindow.updateImage();
			// (319, 239) is the last pixel of the 320x240 client area, so the fill reached the far
			// corner.
			waitFor( () -> screen( clWindow ).getRGB( 319, 239 ) == RED );

			// マウス位置はクライアント領域からの相対座標
			mouse( clWindow, 50, 60 );
			waitFor( () -> new Point( 50, 60 ).equals( clWindow.getMousePos() ) );
			assertEquals( new Point( 50, 60 ), clWindow.getClientMousePos() );
			// 窓の外は getMousePos では負の値、getClientMousePos では null
			mouse( clWindow, -20, 60 );
			waitFor( () -> new Point( -20, 60 ).equals( clWindow.getMousePos() ) );
			assertNull( clWindow.getClientMousePos() );

			new MouseAdapterBase().ClearMouseCursor( clWindow );
			// ClearMouseCursor leaves the window with a custom cursor rather than one of the
			// standard types.
			assertEquals( Cursor.CUSTOM_CURSOR, clWindow.getCursor().getType() );
		}
		finally
		{
			// Disposed in finally so a failed assertion leaves no window open for later tests.
			clWindow.dispose();
		}
	}
}
