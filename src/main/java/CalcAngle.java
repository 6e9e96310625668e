/**
 * 角度の計算
 *
 */
public class CalcAngle
{
	public static double radianToDegrees( double radian )
	{
		return radian * (180.0 / Math.PI);
	}
	
	public static double degreesToRadian( double degrees )
	{
		return degrees * (Math.PI / 180.0);
	}

	/**
	 * Divides the side by the sine, giving the hypotenuse from the opposite side; at sin 0 the
	 * double division yields infinity or NaN.
	 */
	public static double sinOblique( double dbLen, double dbRadian )
	{
		return dbLen / Math.sin(dbRadian);
	}

	/**
	 * Multiplies instead, giving the opposite side from the hypotenuse; the cos and tan pairs
	 * below follow the same divide-or-multiply pattern.
	 */
	public static double sinObliqueDistance( double dbLen, double dbRadian )
	{
		return Math.sin(dbRadian) * dbLen;
	}

	public static double cosOblique( double dbLen, double dbRadian )
	{
		return dbLen / Math.cos(dbRadian);
	}

	public static double cosObliqueDistance( double dbLen, double dbRadian )
	{
		return Math.cos(dbRadian) * dbLen;
	}

	
	public static double tanOblique( double dbLen, double dbRadian )
	{
		return dbLen / Math.tan(dbRadian);
	}

	public static double tanObliqueDistance( double dbLen, double dbRadian )
	{
		return Math.tan(dbRadian) * dbLen;
	}
}
