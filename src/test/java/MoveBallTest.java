/*
 * Checks MoveBall.CalcMove. From a position and angle it picks whether the next vertical line
 * (MOVE_X) or horizontal line (MOVE_Y) is met first. It then gives the x and y step to that line
 * and the path length, with y growing downward and the step never passing the line even at speed
 * 3.
 */
import static org.junit.Assert.*;

import org.junit.Test;

// 1 回の CalcMove は次の格子線（整数座標）までしか進まない
public class MoveBallTest
{
	private final MoveBall m_clMove = new MoveBall();

	@Test
	public void upRightReachesHorizontalLineFirst()
	{
		// 60 度で (0, 0) から: y = -1 の線が先
		assertEquals( MoveBall.MOVE_DIRECTION.MOVE_Y, m_clMove.CalcMove( new DoublePoint( 0, 0 ), new DoubleAngle( 60 ), 3 ) );
		assertEquals( 1 / Math.sqrt( 3 ), m_clMove.getX(), 1e-9 );
		assertEquals( -1, m_clMove.getY(), 1e-9 );
		assertEquals( 2 / Math.sqrt( 3 ), m_clMove.getLength(), 1e-9 );
	}

	@Test
	public void downLeftReachesVerticalLineFirst()
	{
		// 200 度で (10.25, 5.5) から: x = 10 の線が先
		assertEquals( MoveBall.MOVE_DIRECTION.MOVE_X, m_clMove.CalcMove( new DoublePoint( 10.25, 5.5 ), new DoubleAngle( 200 ), 3 ) );
		assertEquals( -0.25, m_clMove.getX(), 1e-9 );
		assertEquals( 0.25 * Math.tan( Math.toRadians( 20 ) ), m_clMove.getY(), 1e-9 );
	}

	@Test
	public void downRightCountsFromFarSideOfCell()
	{
		// 315 度で (3.75, 7.75) から: 右へ 0.25、下へ 0.25 で角に届く
		m_clMove.CalcMove( new DoublePoint( 3.75, 7.75 ), new DoubleAngle( 315 ), 3 );
		assertEquals( 0.25, m_clMove.getX(), 1e-9 );
		assertEquals( 0.25, m_clMove.getY(), 1e-9 );
	}

	@Test
	public void axisMoveGoesToNextLine()
	{
		// 真上へ整数の位置から: 1 進む
		assertEquals( MoveBall.MOVE_DIRECTION.MOVE_Y, m_clMove.CalcMove( new DoublePoint( 4, 7 ), new DoubleAngle( 90 ), 3 ) );
		assertEquals( -1, m_clMove.getY(), 1e-9 );
		assertEquals( 1, m_clMove.getLength(), 1e-9 );
		// 真下へ 7.25 から: y = 8 の線まで 0.75
		m_clMove.CalcMove( new DoublePoint( 4, 7.25 ), new DoubleAngle( 270 ), 3 );
		assertEquals( 0.75, m_clMove.getY(), 1e-9 );
		assertEquals( 0.75, m_clMove.getLength(), 1e-9 );
		// 右へ 3.75 から: x = 4 の線まで 0.25
		assertEquals( MoveBall.MOVE_DIRECTION.MOVE_X, m_clMove.CalcMove( new DoublePoint( 3.75, 7 ), new DoubleAngle( 0 ), 3 ) );
		assertEquals( 0.25, m_clMove.getX(), 1e-9 );
		assertEquals( 0.25, m_clMove.getLength(), 1e-9 );
	}
}
