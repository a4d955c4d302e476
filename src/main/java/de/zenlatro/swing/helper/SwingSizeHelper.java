package de.zenlatro.swing.helper;

import de.zenlatro.core.config.LocalConfig;

import java.awt.Dimension;

/**
 * Scales sizes given in design pixels by the scale the user set (LocalConfig SWING_SCALE). The
 * PI_n (int) and PF_n (float) values are the scaled n, set by Init.
 */
public class SwingSizeHelper {
	public static int PI_1 = 1, PI_2 = 2, PI_3 = 3, PI_4 = 4, PI_5 = 5, PI_6 = 6, PI_7 = 7, PI_8 = 8, PI_9 = 9, PI_10 = 10, PI_11 = 11, PI_12 = 12, PI_14 = 14, PI_15 = 15, PI_16 = 16, PI_18 = 18, PI_19 = 19, PI_20 = 20, PI_22 = 22, PI_24 = 24, PI_25 = 25, PI_26 = 26, PI_30 = 30, PI_32 = 32, PI_40 = 40, PI_50 = 50, PI_75 = 75, PI_100 = 100, PI_140 = 140, PI_200 = 200, PI_210 = 210;
	public static float PF_1 = 1f, PF_2 = 2f, PF_3 = 3f, PF_4 = 4f, PF_6 = 6f, PF_10 = 10f, PF_18 = 18f, PF_36 = 36f;
	private static float sm_scale = 1f;
	private static boolean sm_apt = false;

	/** Reads the scale and scales the PI_/PF_ values. */
	public static void Init() {
		sm_scale = GetPureScale();
		// The layouts give sizes in "apt": design points at the user's scale.
		if (!sm_apt) {
			sm_apt = true;
			net.miginfocom.layout.UnitValue.addGlobalUnitConverter(new net.miginfocom.layout.UnitConverter() {
				@Override
				public int convertToPixels(float wert, String unit, boolean hor, float ref, net.miginfocom.layout.ContainerWrapper parent, net.miginfocom.layout.ComponentWrapper comp) {
					return "apt".equals(unit) ? Math.round(GetScaleFloat(wert)) : UNABLE;
				}
			});
		}
		PI_1 = GetScaleInt(1);
		PI_2 = GetScaleInt(2);
		PI_3 = GetScaleInt(3);
		PI_4 = GetScaleInt(4);
		PI_5 = GetScaleInt(5);
		PI_6 = GetScaleInt(6);
		PI_7 = GetScaleInt(7);
		PI_8 = GetScaleInt(8);
		PI_9 = GetScaleInt(9);
		PI_10 = GetScaleInt(10);
		PI_11 = GetScaleInt(11);
		PI_12 = GetScaleInt(12);
		PI_14 = GetScaleInt(14);
		PI_15 = GetScaleInt(15);
		PI_16 = GetScaleInt(16);
		PI_18 = GetScaleInt(18);
		PI_19 = GetScaleInt(19);
		PI_20 = GetScaleInt(20);
		PI_22 = GetScaleInt(22);
		PI_24 = GetScaleInt(24);
		PI_25 = GetScaleInt(25);
		PI_26 = GetScaleInt(26);
		PI_30 = GetScaleInt(30);
		PI_32 = GetScaleInt(32);
		PI_40 = GetScaleInt(40);
		PI_50 = GetScaleInt(50);
		PI_75 = GetScaleInt(75);
		PI_100 = GetScaleInt(100);
		PI_140 = GetScaleInt(140);
		PI_200 = GetScaleInt(200);
		PI_210 = GetScaleInt(210);
		PF_1 = GetScaleFloat(1f);
		PF_2 = GetScaleFloat(2f);
		PF_3 = GetScaleFloat(3f);
		PF_4 = GetScaleFloat(4f);
		PF_6 = GetScaleFloat(6f);
		PF_10 = GetScaleFloat(10f);
		PF_18 = GetScaleFloat(18f);
		PF_36 = GetScaleFloat(36f);
	}

	/** The scale as the user set it. */
	public static float GetPureScale() {
		float scale = LocalConfig.GetSwingScale();
		return scale > 0.1f ? scale : 1f;
	}

	/** Font sizes are given for 72 dpi designs; this is the factor to the screen in use. */
	public static float GetExtraFactor() {
		return 1f;
	}

	public static float GetScale() {
		return sm_scale * GetExtraFactor();
	}

	public static int GetScaleInt(int wert) {
		return Math.round(wert * GetScale());
	}

	public static int GetScaleInt(Integer wert) {
		return GetScaleInt(wert.intValue());
	}

	public static float GetScaleFloat(float wert) {
		return wert * GetScale();
	}

	public static float GetScaleFloat(int wert) {
		return wert * GetScale();
	}

	public static Dimension GetScale(int breite, int hoehe) {
		return new Dimension(GetScaleInt(breite), GetScaleInt(hoehe));
	}

	public static Dimension GetScale(Dimension size) {
		return GetScale(size.width, size.height);
	}

	public static Dimension GetScale(Dimension size, float faktor) {
		return new Dimension(Math.round(size.width * faktor), Math.round(size.height * faktor));
	}
}
