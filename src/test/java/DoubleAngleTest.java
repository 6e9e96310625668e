/*
 * Checks DoubleAngle's eight direction values, its get90 values in each quadrant, and how set, add
 * and sub keep the stored angle within 0 to 360.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class DoubleAngleTest
{
	private static DoubleAngle.DIRECTION direction( double db )
	{
		return new DoubleAngle( db ).getDirection();
	}

	@Test
	public void directionOfAxesAndQuadrants()
	{
		assertEquals( DoubleAngle.DIRECTION.DIRECTION_RIGHT, direction( 0 ) );
		assertEquals( DoubleAngle.DIRECTION.DIRECTION_UP, direction( 90 ) );
		assertEquals( DoubleAngle.DIRECTION.DIRECTION_LEFT, direction( 180 ) );
		// -90 is taken as 270, straight down.
		assertEquals( DoubleAngle.DIRECTION.DIRECTION_DOWN, direction( -90 ) );
		assertEquals( DoubleAngle.DIRECTION.DIRECTION_UPRIGHT, direction( 60 ) );
		assertEquals( DoubleAngle.DIRECTION.DIRECTION_UPLEFT, direction( 120 ) );
		assertEquals( DoubleAngle.DIRECTION.DIRECTION_DOWNLEFT, direction( 240 ) );
		assertEquals( DoubleAngle.DIRECTION.DIRECTION_DOWNRIGHT, direction( 300 ) );
	}

	@Test
	public void get90MeasuresFromHorizontalAxis()
	{
		assertEquals( 60, new DoubleAngle( 60 ).get90(), 1e-9 );
		// 150 lies 30 from 180, 200 lies 20 past 180, and 300 lies 60 from 360.
		assertEquals( 30, new DoubleAngle( 150 ).get90(), 1e-9 );
		assertEquals( 20, new DoubleAngle( 200 ).get90(), 1e-9 );
		assertEquals( 60, new DoubleAngle( 300 ).get90(), 1e-9 );
		assertEquals( 0, new DoubleAngle( 90 ).get90(), 1e-9 );
		// コンストラクタに範囲外の角度を渡しても 0～360 に換算される
		assertEquals( 60, new DoubleAngle( -60 ).get90(), 1e-9 );
	}

	@Test
	public void setAddAndSubWrapInto0To360()
	{
		DoubleAngle cl = new DoubleAngle();
		cl.set( -30 );
		assertEquals( 330, cl.get(), 1e-9 );
		// 330 + 100 = 430 wraps to 70; 70 - 80 = -10 wraps to 350; 720 is two full turns, so 0.
		cl.add( 100 );
		assertEquals( 70, cl.get(), 1e-9 );
		cl.sub( 80 );
		assertEquals( 350, cl.get(), 1e-9 );
		cl.set( 720 );
		assertEquals( 0, cl.get(), 1e-9 );
	}
}
