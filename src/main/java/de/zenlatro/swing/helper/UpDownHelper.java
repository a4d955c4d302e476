package de.zenlatro.swing.helper;

import de.zenlatro.swing.components.ZenlatroSVGButton;

/** The sort button of lists: arrow up (newest first) or down (oldest first), with its tooltip. */
public class UpDownHelper {
	public static void SetUp(ZenlatroSVGButton button, String tooltip) {
		button.setEnabledUri("tool/PfeilUpRegular.svg");
		button.setHooverUri("tool/PfeilUpHover.svg");
		button.setPressedUri("tool/PfeilUpPressed.svg");
		button.setToolTipText(tooltip);
	}

	public static void SetDown(ZenlatroSVGButton button, String tooltip) {
		button.setEnabledUri("tool/PfeilDownRegular.svg");
		button.setHooverUri("tool/PfeilDownHover.svg");
		button.setPressedUri("tool/PfeilDownPressed.svg");
		button.setToolTipText(tooltip);
	}
}
