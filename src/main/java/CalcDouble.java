import java.math.BigDecimal;

public class CalcDouble 
{
	/**
	 * Two values closer than this count as equal, absorbing the drift from repeated trig steps.
	 */
	private static final double MARGIN = 0.00001;

	/**
	 * ＝＝比較
	 */
	public static boolean equals( double db1, double db2 )
	{
		if ( Math.abs(db1 - db2) < MARGIN )
		{
			return true;
		}

		return false;
	}

	/**
	 * 小数部取り出し
	 */
	public static double getDecimal( double db )
	{
		// The cast to int truncates toward zero, so -2.5 gives -0.5, and values past the int range
		// are clamped before subtracting.
		return db - (int) db;
	}

	/**
	 * 指定桁で四捨五入
	 */
	public static double getDecimal( double db, int nScale )
	{
		// Built from the exact binary value, so 2.675 with scale 2 gives 2.67, not 2.68.
		BigDecimal cl = new BigDecimal( db );
		return cl.setScale( nScale, BigDecimal.ROUND_HALF_UP ).doubleValue();
	}

}
