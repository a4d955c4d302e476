/*
 * Lets the user decide, for each template that carries a hint text, whether that hint is shown or
 * ignored. Exec fills a generic selection page with VorlageHinweis entries built from seven
 * template lists. The edit action flips an entry's ignore flag, and the HTML text shows its
 * current state. Only when the dialog ends with OK is the ignore list rebuilt from the entries; on
 * cancel, the toggled flags are dropped along with the list.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.pages.GenericAuswahlPage;
import de.zenlatro.gui.verwaltung.HinweisVerwaltung;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class HinweisVorlageDialog extends SwingMyDialog {

	/**
	 * Pairs a template with the ignore flag that the page toggles in place. The flag starts from
	 * HinweisVerwaltung's stored state.
	 */
	class VorlageHinweis
	{
		IObjectInfo vorlage = null;
		Boolean ignorieren = false;
	}

	/**
	 * The three %s slots are filled in order with the template name, the template kind and the
	 * shown/ignored note.
	 */
	static public final String FORMAT_ITEM_STRING = "<html>"
			+ "<p style='margin:0;color:darkgray;font-weight:bold;'>%s</p>"
			+ "<p style='margin:0;color:gray;'>Art der Vorlage: %s</p>"
			+ "<p style='margin:0;color:gray;'>Anzeige: %s</p>"
			+ "</html>";

	public static void main(String args[])
	{
	}

	@Override
	public SwingMyWizard.ReturnCode Exec() {

		// A new dialog is built and shown here; this instance only assembles it and evaluates the
		// result.
		SwingMyDialog dialog = new SwingMyDialog();
		GenericAuswahlPage<VorlageHinweis> string_page = new GenericAuswahlPage<VorlageHinweis>();
		dialog.AddPage(string_page);

		dialog.SetFrameTitel("Hinweise verwalten");
		dialog.HideDrucken();
		dialog.SetOkButtonText("Übernehmen");

		List<VorlageHinweis> hinweis_vorlagen_list = GetHinweisVorlagenList();

		string_page.SetTitel("");
		string_page.SetFixedHeight(72);
		string_page.SetHinweis("Bitte entscheiden Sie, welche Hinweise der Vorlagen auf diesem Rechner angezeigt werden sollen und welche nicht.");
		string_page.SetContentList(hinweis_vorlagen_list);
		string_page.SetTextFunction((vorlage) -> GetHtmlText(vorlage));
		string_page.HidePlusMinusButton();
		string_page.HideUpDown();

		string_page.SetEditIcon("tool/UpdateRegular.svg", "tool/UpdateHover.svg", "tool/UpdatePressed.svg", "tool/UpdateDisabled.svg");

		// Bearbeiten schaltet zwischen Anzeigen und Ignorieren um
		string_page.ConnectGRUD(null, null, (vorlage) -> EditVorlage(vorlage));

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			hinweis_vorlagen_list = string_page.GetContentList();
			SaveHinweisVorlagen(hinweis_vorlagen_list);
			return SwingMyWizard.ReturnCode.ok;
		}
		return SwingMyWizard.ReturnCode.cancel;
	}

	/**
	 * Clears the whole ignore list and re-adds only the flagged entries, so afterwards it matches
	 * this list exactly. A template left out of the list, such as one without hint text, loses any
	 * earlier ignored state.
	 */
	private void SaveHinweisVorlagen(List<VorlageHinweis> hinweisVorlagenList)
	{
		HinweisVerwaltung.ClearIgnoreList();
		for (VorlageHinweis hinweis_param : hinweisVorlagenList) {
			if (hinweis_param.ignorieren) {
				HinweisVerwaltung.AddIgnoreVorlage(hinweis_param.vorlage);
			}
		}
	}

	private void EditVorlage(VorlageHinweis vorlage)
	{
		vorlage.ignorieren = !vorlage.ignorieren;
	}

	private String GetHtmlText(VorlageHinweis vorlage)
	{
		String vorlage_typ = vorlage.vorlage.GetItemText(22704);
		String vorlage_name = vorlage.vorlage.GetDatenText(20303);
		String hinweis = vorlage.ignorieren ? "<span style='color:#aa1111'>Der Hinweis wird ignoriert</span>" : "<span style='color:11aa11'>Der Hinweis wird dargestellt</span>";
		return StringHelper.Format(FORMAT_ITEM_STRING, vorlage_name, vorlage_typ, hinweis);
	}

	/**
	 * Collects templates of seven kinds and prefetches fields 20319, 20302 and 20303 in one
	 * synchronous batch. It then keeps only those whose 20319 text is not blank; text made only of
	 * whitespace counts as blank.
	 */
	private List<VorlageHinweis> GetHinweisVorlagenList()
	{
		List<IObjectInfo> vorlagen_list = new LinkedList<IObjectInfo>();
		vorlagen_list.addAll(Network.GetClientManager().GetWvVorlagenList());
		vorlagen_list.addAll(Network.GetClientManager().GetFristVorlagenList());
		vorlagen_list.addAll(Network.GetClientManager().GetTerminVorlagenList());
		vorlagen_list.addAll(Network.GetClientManager().GetReferatVorlagenList());
		vorlagen_list.addAll(Network.GetClientManager().GetBeteiligungVorlagenList());
		vorlagen_list.addAll(Network.GetClientManager().GetGebührVorlageList());
		vorlagen_list.addAll(Network.GetClientManager().GetTextDocVorlagenInfoList());

		List<VorlageHinweis> hinweisVorlagenList = new ArrayList<>();
		{
			new PrefetchHelper().AddDataPrefetch(vorlagen_list, new int[]{20319, 20302, 20303}).RunPrefetchSync();
			// Nur Vorlagen mit hinterlegtem Hinweistext aufnehmen
			for (IObjectInfo vorlage : vorlagen_list) {
				if (!vorlage.GetDatenText(20319).isBlank()) {
					VorlageHinweis hinweis = new VorlageHinweis();
					hinweis.vorlage = vorlage;
					hinweis.ignorieren = HinweisVerwaltung.IsIgnoreVorlage(vorlage);
					hinweisVorlagenList.add(hinweis);
				}
			}
			return hinweisVorlagenList;
		}
	}
}
