/*
 * Drives BlockDestroyBase directly, without a window, on a 320x240 field with 16x5 blocks. It
 * checks wall and corner bounces, the speed step at the top wall, block breaking, the bar's bounce
 * angle and clearing the whole wall. Each case places the ball with launch, then calls move until
 * the ball's angle changes and compares the new angle. The ball is read from the private m_clBall
 * field by reflection. JUnit builds a fresh game for each test method, so no state carries between
 * tests.
 */
import static org.junit.Assert.*;

import java.awt.Point;
import java.lang.reflect.Field;

import org.junit.Test;

// SampleBlock と同じ大きさ（320x240、16x5 のブロック 10 段）でゲームの規則を確かめる
public class BlockDestroyBaseTest
{
	private final BlockDestroyBase m_clGame = new BlockDestroyBase( 320, 240, 16, 5, 10 );

	// 待ち状態でバーを x に置き（ボールはバーの上）、角度と速度 3 を与える
	private void launch( int nX, double dbAngle )
	{
		m_clGame.setBar( new Point( nX, 0 ), true );
		m_clGame.setAngle( dbAngle );
		m_clGame.setSpeed( 3 );
	}

	// ゲームが持っているボール
	private Ball ball() throws Exception
	{
		Field f = BlockDestroyBase.class.getDeclaredField( "m_clBall" );
		f.setAccessible( true );
		return (Ball) f.get( m_clGame );
	}

	// 角度が変わるまで動かし、変わった角度を返す
	private double moveUntilTurn() throws Exception
	{
		double db = ball().getAngle().get();
		// Capped at 200 moves so a ball that never turns ends the loop and the caller's angle
		// assertion fails instead of hanging; every step in between must report MOVE.
		for ( int i = 0; i < 200 && ball().getAngle().get() == db; i++ )
		{
			assertEquals( BlockDestroyBase.MOVE, m_clGame.move() );
		}
		return ball().getAngle().get();
	}

	private int countBlocks()
	{
		int n = 0;
		// 20 columns by 48 rows of 16x5 cells cover the whole 320x240 field. The full wall is 18
		// columns by 10 rows, which gives 180.
		for ( int w = 0; w < 20; w++ )
		{
			for ( int h = 0; h < 48; h++ )
			{
				if ( m_clGame.CheckBlock( w, h ) ) n++;
			}
		}
		return n;
	}

	@Test
	public void bouncesOffWallsAndSpeedsUpAtTop() throws Exception
	{
		launch( 30, 120 );
		assertEquals( 60, moveUntilTurn(), 1e-9 );
		launch( 290, 60 );
		assertEquals( 120, moveUntilTurn(), 1e-9 );
		// 左の壁で折り返し、ブロックの無い左端の列を上の壁まで
		launch( 30, 100 );
		assertEquals( 80, moveUntilTurn(), 1e-9 );
		assertEquals( 3.0, ball().getSpeed(), 1e-9 );
		// Reflecting 80 off the top wall gives 360 - 80 = 280, and the speed rises from 3.0 to 3.1
		// here, while the left-wall bounce left it at 3.0.
		assertEquals( 280, moveUntilTurn(), 1e-9 );
		assertEquals( 3.1, ball().getSpeed(), 1e-9 );
		// 左上の角で上と左の壁に同時に当たると、来た方へ戻る
		launch( 30, 135 );
		ball().setPos( new DoublePoint( 0, 0 ) );
		m_clGame.move();
		assertEquals( 315, ball().getAngle().get(), 1e-9 );
	}

	@Test
	public void ballBreaksBlockItMeetsAndBounces() throws Exception
	{
		assertEquals( 180, countBlocks() );
		launch( 160, 60 );
		// Going up at 60 and meeting a block's underside turns the ball to 360 - 60 = 300, and
		// exactly one block is gone.
		assertEquals( 300, moveUntilTurn(), 1e-9 );
		assertEquals( 179, countBlocks() );
		// y = 55 で x = 160 + 163 / tan 60 = 254 の下の段
		assertFalse( m_clGame.CheckBlock( 15, 10 ) );
	}

	// ボールを nBallX から斜め下へ、nBarX に置いたバーに当てる
	private double bounceOnBar( int nBallX, double dbAngle, int nBarX ) throws Exception
	{
		launch( nBallX, dbAngle );
		// Moves only the bar to nBarX after launch has placed the ball at nBallX, so the ball
		// travels down from there onto the moved bar.
		m_clGame.setBar( new Point( nBarX, 0 ), false );
		return moveUntilTurn();
	}

	@Test
	public void barAngleDependsOnWhereBallMeetsIt() throws Exception
	{
		// 真ん中なら進んでいた側へほぼ真上
		assertEquals( 89, bounceOnBar( 158, 315, 160 ), 1e-6 );
		assertEquals( 91, bounceOnBar( 162, 225, 160 ), 1e-6 );
		// 中心から右へ 15 なら 45 度、左へ 15 なら 135 度
		assertEquals( 45, bounceOnBar( 145, 315, 132 ), 1e-6 );
		assertEquals( 135, bounceOnBar( 145, 315, 162 ), 1e-6 );
	}

	@Test
	public void breakingLastBlockClearsAndInitBlockRebuildsWall()
	{
		// SampleBlock のループと同じく、ミスしたらバーの上から打ち直す
		int nRet = BlockDestroyBase.MISS;
		// nRet starts as MISS so the first pass launches. The 100000-move cap ends the loop if the
		// wall is never cleared, and the assertion below then fails.
		for ( int i = 0; i < 100000 && nRet != BlockDestroyBase.CLEAR; i++ )
		{
			if ( nRet == BlockDestroyBase.MISS )
			{
				launch( 160, 60 );
			}
			else
			{
				// Between launches the bar follows the ball, two pixels right of the ball's
				// reported x.
				m_clGame.setBar( new Point( m_clGame.getBall().x + 2, 0 ), false );
			}
			nRet = m_clGame.move();
		}
		// SampleBlock は CLEAR でブロックを作り直す
		assertEquals( BlockDestroyBase.CLEAR, nRet );
		assertEquals( 0, countBlocks() );
		// The same block size and row count rebuild all 180 blocks.
		m_clGame.InitBlock( 16, 5, 10 );
		assertEquals( 180, countBlocks() );
	}
}
