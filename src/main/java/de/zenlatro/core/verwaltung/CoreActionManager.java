package de.zenlatro.core.verwaltung;

import java.util.function.IntConsumer;
import java.util.function.Supplier;

/**
 * Hooks through which the lower layers start actions of the GUI by their id and ask for the consent to
 * map services; the GUI's action manager sets them.
 */
public class CoreActionManager {

	protected static IntConsumer m_action_manager = null;
	protected static Supplier<Boolean> m_action_get_geomaps_zustimmung = null;
}
