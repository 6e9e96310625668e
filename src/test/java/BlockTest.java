/*
 * Checks Block's four hit tests on the 18x10 wall that BlockDestroyBase builds. A point lying on a
 * grid line in the tested direction removes the block beyond that line, once. A point off a line,
 * or a line with no block past it, removes nothing.
 */
import static org.junit.Assert.*;

import java.awt.Rectangle;

import org.junit.Test;

// BlockDestroyBase が作るのと同じ壁: 320x240 を 16x5 で区切り、左右 1 列と上 1 段を空けて 10 段
public class BlockTest
{
	private final Block m_clBlock = new Block( 320, 240, 16, 5, new Rectangle( 16, 5, 288, 50 ) );

	@Test
	public void pointOnGridLineRemovesNeighbourBlockOnce()
	{
		// 上へ: y = 55 の線の上は 10 段目
		assertTrue( m_clBlock.hitTestUp( new DoublePoint( 40, 55 ) ) );
		assertFalse( m_clBlock.CheckBlock( 2, 10 ) );
		assertFalse( m_clBlock.hitTestUp( new DoublePoint( 40, 55 ) ) );
		// 下へ: y = 5 の線の下は 1 段目
		assertTrue( m_clBlock.hitTestDown( new DoublePoint( 40, 5 ) ) );
		assertFalse( m_clBlock.CheckBlock( 2, 1 ) );
		// 左へ: x = 48 の線の左は 2 列目、右へ: 右は 3 列目
		assertTrue( m_clBlock.hitTestLeft( new DoublePoint( 48, 22 ) ) );
		assertFalse( m_clBlock.CheckBlock( 2, 4 ) );
		assertTrue( m_clBlock.hitTestRight( new DoublePoint( 48, 22 ) ) );
		assertFalse( m_clBlock.CheckBlock( 3, 4 ) );
		// Four hits removed four of the 180 blocks.
		assertEquals( 176, m_clBlock.getBlockSize() );
	}

	@Test
	public void pointOffGridLineHitsNothing()
	{
		assertFalse( m_clBlock.hitTestUp( new DoublePoint( 40, 54.5 ) ) );
		assertFalse( m_clBlock.hitTestDown( new DoublePoint( 40, 6 ) ) );
		assertFalse( m_clBlock.hitTestLeft( new DoublePoint( 47, 22 ) ) );
		assertFalse( m_clBlock.hitTestRight( new DoublePoint( 48.5, 22 ) ) );
		// 線の上でも、その先にブロックが無ければ当たらない
		assertFalse( m_clBlock.hitTestUp( new DoublePoint( 40, 100 ) ) );
		// No call removed a block, so all 180 remain.
		assertEquals( 180, m_clBlock.getBlockSize() );
	}
}
