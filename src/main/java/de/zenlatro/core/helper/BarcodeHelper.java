/*
 * Turns a text into a boolean module matrix and paints it. Encode picks the version and builds the
 * bit stream of mode, length, bytes, terminator and padding. EccAndInterleave splits the codewords
 * into blocks, appends Reed-Solomon error correction computed with RsDivisor, RsRemainder and
 * GfMul, and interleaves them. Matrix.Build draws the fixed patterns, lays out the codewords in
 * zigzag order and keeps the mask that Penalty scores lowest.
 */
package de.zenlatro.core.helper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * QR codes (ISO/IEC 18004): the text as UTF-8 bytes in byte mode, error correction level M, the
 * smallest version (1 to 40) that holds it, the mask with the lowest penalty.
 */
public final class BarcodeHelper {

	/**
	 * Error-correction codewords per block, indexed by version; index 0 is a placeholder so a
	 * version number can index the table directly.
	 */
	private static final int[] ECC_PRO_BLOCK = { -1, 10, 16, 26, 18, 24, 16, 18, 22, 22, 26, 30, 22, 22, 24, 24, 28, 28, 26, 26, 26, 26, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28 };
	/**
	 * Blocks per version with the same indexing; for example, version 1 has one block with 10
	 * error-correction codewords.
	 */
	private static final int[] BLOECKE = { -1, 1, 1, 1, 2, 2, 4, 4, 4, 5, 5, 5, 8, 9, 9, 10, 10, 11, 13, 14, 16, 17, 17, 18, 20, 21, 23, 25, 26, 28, 29, 31, 33, 35, 37, 38, 40, 43, 45, 47, 49 };

	private BarcodeHelper() {
	}

	/** QR code of the text, black on white with a quiet zone, scaled into width x height. */
	public static BufferedImage GenerateQRCodeImage(String text, int width, int height) {
		boolean[][] qr = Encode(text == null ? "" : text);
		int size = qr.length;
		// Whole-pixel module size such that the code plus a 4-module quiet zone on each side (size
		// + 8) fits the smaller side, with a minimum of 1; version 1 (21 modules) in 200 x 200
		// gives 200 / 29 = 6.
		int scale = Math.max(1, Math.min(width, height) / (size + 8));
		// A request too small for one pixel per module enlarges the image instead: 20 x 20 for
		// version 1 becomes 29 x 29.
		int w = Math.max(width, (size + 8) * scale), h = Math.max(height, (size + 8) * scale);
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.BLACK);
		// Centres the code; in the 200 x 200 example the 126-pixel code starts at (200 - 126) / 2
		// = 37.
		int x0 = (w - size * scale) / 2, y0 = (h - size * scale) / 2;
		for (int y = 0; y < size; y++)
			for (int x = 0; x < size; x++)
				if (qr[y][x])
					g.fillRect(x0 + x * scale, y0 + y * scale, scale, scale);
		g.dispose();
		return image;
	}

	// --- encoding ---------------------------------------------------------------------------

	private static int RawModules(int ver) {
		// Counts the modules left for codewords once the fixed patterns are taken out, with the
		// version areas removed from version 7 on; version 1 gives 208 (26 codewords), so
		// DataCodewords(1) = 26 - 10 = 16.
		int result = (16 * ver + 128) * ver + 64;
		if (ver >= 2) {
			int align = ver / 7 + 2;
			result -= (25 * align - 10) * align - 55;
			if (ver >= 7)
				result -= 36;
		}
		return result;
	}

	private static int DataCodewords(int ver) {
		return RawModules(ver) / 8 - ECC_PRO_BLOCK[ver] * BLOECKE[ver];
	}

	private static boolean[][] Encode(String text) {
		byte[] daten = text.getBytes(StandardCharsets.UTF_8);
		int ver = 1;
		// Picks the smallest version whose data bits hold the 4 mode bits, the length field and 8
		// bits per byte: 14 bytes need 124 of version 1's 128 bits, while 15 need 132 and move to
		// version 2. Past version 40 the text is rejected.
		while (4 + (ver < 10 ? 8 : 16) + 8 * daten.length > DataCodewords(ver) * 8)
			if (++ver > 40)
				throw new IllegalArgumentException("Text zu lang für einen QR-Code");
		int kapazitaet = DataCodewords(ver) * 8;
		StringBuilder bits = new StringBuilder();
		Append(bits, 4, 4);
		Append(bits, daten.length, ver < 10 ? 8 : 16);
		for (byte b : daten)
			Append(bits, b & 0xff, 8);
		// Adds a terminator of up to four zero bits, fewer when capacity is nearly full, then
		// zeros up to the next byte boundary.
		Append(bits, 0, Math.min(4, kapazitaet - bits.length()));
		Append(bits, 0, (8 - bits.length() % 8) % 8);
		// XOR with 0xEC ^ 0x11 flips the pad byte between 0xEC and 0x11 on each round.
		for (int pad = 0xEC; bits.length() < kapazitaet; pad ^= 0xEC ^ 0x11)
			Append(bits, pad, 8);
		byte[] codewords = new byte[kapazitaet / 8];
		// Packs the bits most significant first; bit 9 lands in codewords[1] as 1 << 6.
		for (int i = 0; i < bits.length(); i++)
			if (bits.charAt(i) == '1')
				codewords[i >> 3] |= 1 << (7 - (i & 7));
		return new Matrix(ver).Build(EccAndInterleave(codewords, ver));
	}

	private static void Append(StringBuilder bits, int value, int count) {
		for (int i = count - 1; i >= 0; i--)
			bits.append((value >>> i & 1) == 1 ? '1' : '0');
	}

	private static byte[] EccAndInterleave(byte[] data, int ver) {
		int bloecke = BLOECKE[ver], ecc_len = ECC_PRO_BLOCK[ver], raw = RawModules(ver) / 8;
		// Short blocks come first and long ones carry one more data codeword: version 8 has 242
		// raw codewords in 4 blocks, which gives 2 short blocks of 60 (38 data) and 2 long blocks
		// of 61 (39 data).
		int kurze = bloecke - raw % bloecke, kurz_len = raw / bloecke;
		byte[][] blocks = new byte[bloecke][];
		byte[] divisor = RsDivisor(ecc_len);
		for (int i = 0, k = 0; i < bloecke; i++) {
			byte[] dat = Arrays.copyOfRange(data, k, k + kurz_len - ecc_len + (i < kurze ? 0 : 1));
			k += dat.length;
			// Every block array has the long length; in a short block the slot after its data
			// stays unused, and the error correction fills the last ecc_len places.
			byte[] block = Arrays.copyOf(dat, kurz_len + 1);
			byte[] ecc = RsRemainder(dat, divisor);
			System.arraycopy(ecc, 0, block, block.length - ecc_len, ecc.length);
			blocks[i] = block;
		}
		byte[] result = new byte[raw];
		// Reads column by column across the blocks and skips the unused slot of short blocks, so
		// all data codewords come before all error-correction codewords.
		for (int i = 0, k = 0; i < blocks[0].length; i++)
			for (int j = 0; j < bloecke; j++)
				if (i != kurz_len - ecc_len || j >= kurze)
					result[k++] = blocks[j][i];
		return result;
	}

	/**
	 * Builds the product of (x - 2^i) for i from 0 to degree - 1, one factor per round, with
	 * coefficients stored highest degree first and the leading 1 left out.
	 */
	private static byte[] RsDivisor(int degree) {
		byte[] result = new byte[degree];
		result[degree - 1] = 1;
		int root = 1;
		for (int i = 0; i < degree; i++) {
			for (int j = 0; j < result.length; j++) {
				result[j] = (byte) GfMul(result[j] & 0xff, root);
				if (j + 1 < result.length)
					result[j] ^= result[j + 1];
			}
			root = GfMul(root, 0x02);
		}
		return result;
	}

	/**
	 * Polynomial division run as a shift register; after the last data byte the register holds the
	 * error-correction codewords.
	 */
	private static byte[] RsRemainder(byte[] data, byte[] divisor) {
		byte[] result = new byte[divisor.length];
		for (byte b : data) {
			int factor = (b ^ result[0]) & 0xff;
			System.arraycopy(result, 1, result, 0, result.length - 1);
			result[result.length - 1] = 0;
			for (int i = 0; i < result.length; i++)
				result[i] ^= GfMul(divisor[i] & 0xff, factor);
		}
		return result;
	}

	/**
	 * GF(256) multiplication, bit by bit from y's top bit, reducing by 0x11D whenever bit 8 is
	 * set; both arguments must lie between 0 and 255.
	 */
	private static int GfMul(int x, int y) {
		int z = 0;
		for (int i = 7; i >= 0; i--) {
			z = (z << 1) ^ ((z >>> 7) * 0x11D);
			z ^= ((y >>> i) & 1) * x;
		}
		return z;
	}

	/** The module matrix of one version. */
	private static final class Matrix {
		private final int m_ver, m_size;
		/**
		 * m_funktion marks fixed-pattern modules, which data placement and masking skip.
		 */
		private boolean[][] m_dark, m_funktion;

		Matrix(int ver) {
			m_ver = ver;
			m_size = ver * 4 + 17;
			m_dark = new boolean[m_size][m_size];
			m_funktion = new boolean[m_size][m_size];
		}

		boolean[][] Build(byte[] codewords) {
			for (int i = 0; i < m_size; i++) {
				// Draws the timing patterns in row and column 6, dark at even positions; the
				// finders then overwrite their ends.
				Set(6, i, i % 2 == 0);
				Set(i, 6, i % 2 == 0);
			}
			// Draws each finder 9 x 9, clipped at the edge and dark except at distance 2 and 4,
			// which yields the 7 x 7 pattern plus a light separator.
			Finder(3, 3);
			Finder(m_size - 4, 3);
			Finder(3, m_size - 4);
			int[] pos = AlignPositions();
			// Places alignment patterns at every pair of positions except the three finder
			// corners: dark at distance 0 and 2, light at distance 1.
			for (int i = 0; i < pos.length; i++)
				for (int j = 0; j < pos.length; j++)
					if (!(i == 0 && j == 0 || i == 0 && j == pos.length - 1 || i == pos.length - 1 && j == 0))
						for (int dy = -2; dy <= 2; dy++)
							for (int dx = -2; dx <= 2; dx++)
								Set(pos[i] + dx, pos[j] + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
			// Reserves the format areas before data placement; the real bits are written once the
			// mask is chosen.
			FormatBits(0);
			// Writes the 6 version bits plus the 12-bit remainder of division by 0x1F25 as two
			// mirrored 6 x 3 blocks.
			if (m_ver >= 7) {
				int rem = m_ver;
				for (int i = 0; i < 12; i++)
					rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
				int bits = m_ver << 12 | rem;
				for (int i = 0; i < 18; i++) {
					boolean bit = (bits >>> i & 1) != 0;
					int a = m_size - 11 + i % 3, b = i / 3;
					Set(a, b, bit);
					Set(b, a, bit);
				}
			}
			// Column pairs run from the right edge and go upward when ((right + 1) & 2) is 0: for
			// version 1, columns 20 and 19 run bottom to top, then 18 and 17 run top to bottom.
			// Modules after the last codeword stay light.
			for (int i = 0, right = m_size - 1; right >= 1; right -= 2) {
				// Column 6 holds timing, so this pair becomes columns 5 and 4.
				if (right == 6)
					right = 5;
				for (int vert = 0; vert < m_size; vert++)
					for (int j = 0; j < 2; j++) {
						int x = right - j;
						int y = ((right + 1) & 2) == 0 ? m_size - 1 - vert : vert;
						if (!m_funktion[y][x] && i < codewords.length * 8) {
							m_dark[y][x] = (codewords[i >>> 3] >>> (7 - (i & 7)) & 1) != 0;
							i++;
						}
					}
			}
			int beste_maske = 0;
			long beste_strafe = Long.MAX_VALUE;
			// Masking is an XOR, so the second Mask call undoes the first; format bits are set
			// before scoring so they count, and the strict < keeps the lower mask on a tie.
			for (int maske = 0; maske < 8; maske++) {
				Mask(maske);
				FormatBits(maske);
				long strafe = Penalty();
				if (strafe < beste_strafe) {
					beste_strafe = strafe;
					beste_maske = maske;
				}
				Mask(maske);
			}
			Mask(beste_maske);
			FormatBits(beste_maske);
			return m_dark;
		}

		private void Set(int x, int y, boolean dark) {
			m_dark[y][x] = dark;
			m_funktion[y][x] = true;
		}

		private void Finder(int cx, int cy) {
			for (int dy = -4; dy <= 4; dy++)
				for (int dx = -4; dx <= 4; dx++) {
					int dist = Math.max(Math.abs(dx), Math.abs(dy)), x = cx + dx, y = cy + dy;
					if (x >= 0 && x < m_size && y >= 0 && y < m_size)
						Set(x, y, dist != 2 && dist != 4);
				}
		}

		private int[] AlignPositions() {
			if (m_ver == 1)
				return new int[0];
			int anzahl = m_ver / 7 + 2;
			int step = m_ver == 32 ? 26 : (m_ver * 4 + anzahl * 2 + 1) / (anzahl * 2 - 2) * 2;
			int[] result = new int[anzahl];
			result[0] = 6;
			for (int i = anzahl - 1, pos = m_size - 7; i >= 1; i--, pos -= step)
				result[i] = pos;
			return result;
		}

		/** Error correction level M (bits 00) and the mask. */
		private void FormatBits(int maske) {
			// Level M adds 00 above the 3 mask bits, so data is the mask alone; 10 check bits from
			// division by 0x537 follow, and the 15 bits are XORed with 0x5412.
			int data = maske, rem = data;
			for (int i = 0; i < 10; i++)
				rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
			int bits = (data << 10 | rem) ^ 0x5412;
			for (int i = 0; i <= 5; i++)
				Set(8, i, Bit(bits, i));
			Set(8, 7, Bit(bits, 6));
			Set(8, 8, Bit(bits, 7));
			Set(7, 8, Bit(bits, 8));
			for (int i = 9; i < 15; i++)
				Set(14 - i, 8, Bit(bits, i));
			for (int i = 0; i < 8; i++)
				Set(m_size - 1 - i, 8, Bit(bits, i));
			for (int i = 8; i < 15; i++)
				Set(8, m_size - 15 + i, Bit(bits, i));
			Set(8, m_size - 8, true);
		}

		private static boolean Bit(int value, int i) {
			return (value >>> i & 1) != 0;
		}

		private void Mask(int maske) {
			for (int y = 0; y < m_size; y++)
				for (int x = 0; x < m_size; x++) {
					boolean invert = switch (maske) {
					case 0 -> (x + y) % 2 == 0;
					case 1 -> y % 2 == 0;
					case 2 -> x % 3 == 0;
					case 3 -> (x + y) % 3 == 0;
					case 4 -> (x / 3 + y / 2) % 2 == 0;
					case 5 -> x * y % 2 + x * y % 3 == 0;
					case 6 -> (x * y % 2 + x * y % 3) % 2 == 0;
					default -> ((x + y) % 2 + x * y % 3) % 2 == 0;
					};
					// Only data modules flip; function patterns keep their colour.
					if (invert && !m_funktion[y][x])
						m_dark[y][x] = !m_dark[y][x];
				}
		}

		/** Penalty rules 1 (runs of five and more), 2 (2 x 2 blocks) and 4 (dark/light balance). */
		private long Penalty() {
			long strafe = 0;
			int dunkel = 0;
			for (int a = 0; a < m_size; a++) {
				int run_zeile = 1, run_spalte = 1;
				for (int b = 0; b < m_size; b++) {
					if (m_dark[a][b])
						dunkel++;
					if (b > 0) {
						// One pass tracks the run along row a and, with swapped indices, along
						// column a: a run reaching 5 scores 3, and each further module scores 1.
						run_zeile = m_dark[a][b] == m_dark[a][b - 1] ? run_zeile + 1 : 1;
						run_spalte = m_dark[b][a] == m_dark[b - 1][a] ? run_spalte + 1 : 1;
						strafe += (run_zeile == 5 ? 3 : run_zeile > 5 ? 1 : 0) + (run_spalte == 5 ? 3 : run_spalte > 5 ? 1 : 0);
					}
					if (a > 0 && b > 0) {
						boolean c = m_dark[a][b];
						if (c == m_dark[a - 1][b] && c == m_dark[a][b - 1] && c == m_dark[a - 1][b - 1])
							strafe += 3;
					}
				}
			}
			int total = m_size * m_size;
			// Computes ceil(|20 * dark - 10 * total| / total) - 1, floored at 0, times 10; version
			// 1 with 250 of 441 modules dark gives (590 + 440) / 441 - 1 = 1, so 10 points.
			int k = (Math.abs(dunkel * 20 - total * 10) + total - 1) / total - 1;
			return strafe + Math.max(0, k) * 10L;
		}
	}
}
