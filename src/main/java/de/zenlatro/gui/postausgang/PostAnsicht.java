/*
 * Reads and stores the post-workflow divider position in the shared view config, clamping the
 * value read to 0.0–1.0; the start location equals it.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.MathHelper;

public class PostAnsicht {
	public static double GetStartLocation() {
		return GetDividerLocation();
	}

	public static double GetDividerLocation() {
		return   MathHelper.MinMax(AnsichtConfig.GetAnsichtConfig().get_postworkflow_divider_pos(),0.0, 1.0);
	}

	public static void SetDividerLocation(double divider_pos) {
		AnsichtConfig.GetAnsichtConfig().set_postworkflow_diveder_pos(divider_pos);
	}
}
