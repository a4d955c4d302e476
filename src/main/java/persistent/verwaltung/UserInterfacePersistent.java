package persistent.verwaltung;

import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.jpa.egvp.EdaVerwaltungParam;
import de.zenlatro.jpa.param.AnrechnungSatzParam;
import de.zenlatro.jpa.param.GebuehrParamDE;
import persistent.hilfsklassen.PlzInfo;

/** The user-interface callbacks the data layer needs beyond the core ones; the GUI installs the implementation. */
public abstract class UserInterfacePersistent extends UserInterfaceCore
{
	protected abstract EdaVerwaltungParam DoEDAConfigGuiDialog(long mahngericht, EdaVerwaltungParam verwaltung_param);

	/** Asks for the office's EDA data at the dunning court (EDAConfigDialog); the edited settings, or null (cancelled or no user interface). */
	public static EdaVerwaltungParam DoEDAConfigDialog(long mahngericht, EdaVerwaltungParam verwaltung_param)
	{
		return m_current_interface instanceof UserInterfacePersistent ui ? ui.DoEDAConfigGuiDialog(mahngericht, verwaltung_param) : null;
	}

	protected abstract GebuehrParamDE DoAnrechnungDialogGui(AnrechnungSatzParam param);

	/** The fee chosen to be credited, or null (cancelled or no user interface). */
	public static GebuehrParamDE DoAnrechnungDialog(AnrechnungSatzParam param)
	{
		return m_current_interface instanceof UserInterfacePersistent ui ? ui.DoAnrechnungDialogGui(param) : null;
	}

	protected abstract boolean DoBearbeiteRVGGebührGui(GebuehrParamDE gebühr);

	/** Opens the fee's page (RVGGebuehrGuiHelper) to edit it: false when cancelled; true without a user interface. */
	public static boolean DoBearbeiteRVGGebühr(GebuehrParamDE gebühr)
	{
		return m_current_interface instanceof UserInterfacePersistent ui ? ui.DoBearbeiteRVGGebührGui(gebühr) : true;
	}

	/** Lets the user pick the competent court for an address in a postcode with street exceptions; returns the court key. */
	public abstract long DoPlzAusnahmeDialogGui(PlzInfo.PlzAusnahmeInfo ausnahmeinfo, long gerichtkey, String strasse, String plz, String ort);
}
