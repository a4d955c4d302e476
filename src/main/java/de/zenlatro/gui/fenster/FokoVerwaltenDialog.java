/*
 * Shows the claim accounts listed under item 9663 of the object given to SetAkteInfo in a
 * multi-select table, and lets the user create, edit, delete, copy, export, merge and import them.
 * SetAkteInfo must run before any button handler, because each of those handlers reads m_akteInfo.
 * Handlers that change the list call FillFokoViewDeleay, which reloads the table once after 1500
 * ms. Copy and import-from-account pass a temporary XML path to the source account through local
 * message 12653 and then import that path with ImportExportVerwaltung.ImportFoko. The up/down
 * buttons only set a flag, and the caller reads the new order through IsSortReihenfolgeUpdate and
 * GetSortReihenfolge.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.verwaltung.ForderungVerwaltung;
import de.zenlatro.gui.verwaltung.ImportExportVerwaltung;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.FokoClientHelper;
import persistent.IObjectInfo;

public class FokoVerwaltenDialog extends Ui_FokoVerwaltenDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * Shown by both copy paths when the unique temp directory neither exists nor can be created.
	 */
	protected static MessageInfo me_kein_temp_dir()
	{
		return new MessageInfo("Forderungskonto kopieren",
				"Das Kopieren des Forderungskontos war nicht möglich, weil auf das temporäre Datenverzeichnis nicht zugegriffen werden konnte.", "OK",
				Modus.Hinweis);
	}

	/**
	 * SetAkteInfo fills %s with item 5601 of the object and limits the result to 80 characters
	 * with StringHelper.TextBegrenzen.
	 */
	protected String TEXT_TITEL = "Forderungskonten der Akte %s";

	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	ButtonControl m_okButton = new ButtonControl(fm_OkButton);
	ButtonControl m_neuButton = new ButtonControl(fm_NeuButton);
	ButtonControl m_bearbeitenButton = new ButtonControl(fm_BearbeitenButton);
	ButtonControl m_loeschenButton = new ButtonControl(fm_LoeschenButton);
	ButtonControl m_kopierenButton = new ButtonControl(fm_KopierenButton);
	/**
	 * These three buttons connect through lambdas, while the others connect in Init through
	 * method-name strings, so renaming those public handlers means changing the strings as well.
	 */
	ButtonControl m_importDiskButton = new ButtonControl(fm_ImportDiskButton).ConnectClicked(() -> OnImportVonDisk());
	ButtonControl m_importAkteButton = new ButtonControl(fm_ImportAkteButton).ConnectClicked(() -> OnImportVonAkte());
	ButtonControl m_exportButton = new ButtonControl(fm_ExportButton);
	ButtonControl m_mergeButton = new ButtonControl(fm_MergeButton).ConnectClicked(() -> OnKontoMerge());

	TableControl m_fokoView = new TableControl(fm_FokoView);

	IObjectInfo m_akteInfo = null;
	SwingHilfe m_hilfe = new SwingHilfe();
	/**
	 * Only OnSortReihenfolgeUpdate sets this, and it stays true for the life of the dialog once an
	 * up/down button has been used.
	 */
	boolean m_sortreihenfolge_update = false;

	public FokoVerwaltenDialog()
	{
		SetFrameTitel("");
		Init();
		m_hilfe.SetHilfeParam("Hilfe zu 'Forderungskonto verwalten'",
				"Hilfestellung zum Verwalten, Kopieren, Importieren und Exportieren von Forderungskonten", "Foko.verwalten", m_hilfeButton);
	}

	private void Init()
	{
		m_eingabeControl.AddWidget(fm_FokoView);

		m_fokoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 14800, 50));
		m_fokoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 30));
		m_fokoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Saldo", 14804, 20));
		m_fokoView.SetNoDoubleClickAction();
		m_fokoView.SetIconFlag(0, 15702);
		// With multi-select on, the buttons registered below are tied to the selection, while
		// merge is handled separately in OnSelectionChanged.
		m_fokoView.SetMultiSelect();
		m_fokoView.AddSelectOnButton(m_bearbeitenButton.GetComponent());
		m_fokoView.AddSelectOnButton(m_kopierenButton.GetComponent());
		m_fokoView.AddSelectOnButton(m_loeschenButton.GetComponent());
		m_fokoView.AddSelectOnButton(m_exportButton.GetComponent());

		m_fokoView.ConnectDoubleClicked(this, "OnKontoBearbeiten()");
		m_fokoView.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_fokoView.SetUpDownButton(fm_PfeilUp, fm_PfeilDown);
		m_fokoView.ConnectUpDownButton(this, "OnSortReihenfolgeUpdate()");

		m_neuButton.ConnectClicked(this, "OnKontoNeu()");
		m_bearbeitenButton.ConnectClicked(this, "OnKontoBearbeiten()");
		m_loeschenButton.ConnectClicked(this, "OnKontoLoeschen()");
		m_kopierenButton.ConnectClicked(this, "OnKontoCopy()");
		m_exportButton.ConnectClicked(this, "OnKontoExport()");
		m_okButton.ConnectClicked(this, "OnSchliessen()");

		// Merge starts disabled, and only a selection of exactly two rows enables it.
		m_mergeButton.SetEnabled(false);
	}

	public void SetAkteInfo(IObjectInfo akteinfo)
	{
		m_akteInfo = akteinfo;
		// The first fill is immediate, unlike the delayed refresh that later changes use.
		OnFillFokoView();

		m_titel = (StringHelper.TextBegrenzen(String.format(TEXT_TITEL, akteinfo.GetItemText(5601)), 80));
	}

	public void OnSchliessen()
	{
		Accept();
	}

	public void OnKontoNeu()
	{
		// A non-null result means an account was created, so only then is the delayed reload
		// scheduled.
		if (ForderungVerwaltung.FokoNeu(m_akteInfo) != null)
			FillFokoViewDeleay();
	}

	public void OnKontoBearbeiten()
	{
		IObjectInfo fokoInfo = m_fokoView.GetSelectedObject();
		if (fokoInfo == null)
			return;

		// Editing schedules no reload, so the table keeps its current rows.
		ForderungVerwaltung.FokoBearbeiten(fokoInfo);
	}

	public void OnSelectionChanged()
	{
		int anzahl = m_fokoView.GetMultiSelectionCount();
		// For example, one or three selected rows disable merge, and two enable it.
		m_mergeButton.SetEnabled(anzahl == 2);
	}

	public void OnKontoMerge()
	{
		// The size is checked again after trimming, so that a selection of fewer than two rows
		// ends here.
		m_fokoView.ReduceSelection(2);

		List<IObjectInfo> selected_list = m_fokoView.GetSelectedObjectList();
		if (selected_list.size() != 2)
			return;

		IObjectInfo first_konto = ListHelper.GetFirstElement(selected_list);
		IObjectInfo second_konto = ListHelper.GetLastElement(selected_list);

		// The suggested name is built from item 14800 of the first account plus the short current
		// date, and the user may change it in the dialog.
		String neu_name = StringHelper.Format("%s (Merged %s)", first_konto.GetItemText(14800),
				StringHelper.datum_kurz(MyCalendar.currentDateTime().GetDate()));

		TextEingabeDialog dialog = new TextEingabeDialog().SetEingabeText(neu_name).SetHinweis("Bitte wählen Sie einen Namen für das neue Forderungskonto")
				.AllowAusgangstext().ValidateOkButton().SetOkButton("Zusammenführen");

		if (dialog.Exec() != SwingMyWizard.ReturnCode.ok)
			return;

		String konto_name = dialog.GetEingabe();
		
		// The merge runs on a pool thread so the dialog stays responsive; errors come back through
		// the callback, and the reload is scheduled only after MergeFokos returns.
		ZenlatroThreadPoolHelper.AddTask(
				() ->
				{
					FokoClientHelper.MergeFokos(first_konto, second_konto, konto_name, e -> SwingMessageDialog.Error(e));
					FillFokoViewDeleay();
				});
	}

	public void OnKontoLoeschen()
	{
		IObjectInfo fokoInfo = m_fokoView.GetSelectedObject();
		if (fokoInfo == null)
			return;

		if (ForderungVerwaltung.FokoLoeschen(fokoInfo))
			FillFokoViewDeleay();
	}

	public void OnKontoCopy()
	{
		IObjectInfo fokoinfo = m_fokoView.GetSelectedObject();
		if (fokoinfo == null)
			return;

		// The name is worked out before any file work, from the names already in the list.
		String kopie_name = GetKopieName(fokoinfo.GetItemText(14800));
		try
		{
			String temp_dir = FileHelper.GetUniqueTempDir("foko");
			File temp_dir_file = new File(temp_dir);
			if (temp_dir_file.exists() || temp_dir_file.mkdirs())
			{
				// temp verzeichnis kann angelegt werden. Daten können übertragen werden
				String save_temp_name = temp_dir + "/temp_foko.xml";

				// The source gets the temp path first and the import reads that path second, so
				// swapping these two calls would import from a file that the source was not given.
				fokoinfo.SetLocalMessage(12653, new DataInfo(save_temp_name));

				ImportExportVerwaltung.ImportFoko(m_akteInfo, save_temp_name, kopie_name);
				FillFokoViewDeleay();
			}
			else
			{
				SwingMessageDialog.Do(me_kein_temp_dir());
			}
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		}
	}

	public void OnSortReihenfolgeUpdate()
	{
		m_sortreihenfolge_update = true;
	}

	public boolean IsSortReihenfolgeUpdate()
	{
		return m_sortreihenfolge_update;
	}

	public void OnKontoExport()
	{
		IObjectInfo fokoinfo = m_fokoView.GetSelectedObject();
		if (fokoinfo == null)
			return;

		// An empty result means the user cancelled; otherwise "konto" becomes "konto.xml" and its
		// folder is stored as EXPORT_DIR for the next export.
		String exportfile = FileHelper.GetSaveFileName(LocalConfig.GetExportDir(), "Bitte wählen Sie das Exportverzeichnis", "xml");

		if (!exportfile.isEmpty())
		{
			if (!exportfile.endsWith(".xml"))
				exportfile += ".xml";

			LocalConfig.SetText("EXPORT_DIR", new File(exportfile).getParent());
			// Export uses the same message 12653 as copy, but with the user's file, and it needs
			// no reload because the list is unchanged.
			fokoinfo.SetLocalMessage(12653, new DataInfo(exportfile));
		}
	}

	public void OnImportVonDisk()
	{
		if (ImportExportVerwaltung.ImportFoko(m_akteInfo) != null)
			FillFokoViewDeleay();
	}

	/**
	 * Holds at most one open selection wizard: a second click brings it to the front, and closing
	 * it resets the field to null.
	 */
	FokoAuswahlWizard foko_wizard = null;

	private void OnImportVonAkte()
	{
		if (foko_wizard == null)
		{
			foko_wizard = new FokoAuswahlWizard();
			// When the wizard finishes, its chosen account is imported through ImportVonFoko.
			foko_wizard.Exec(() -> ImportVonFoko(foko_wizard.GetFoko()));
			foko_wizard.ConnectClose(() -> foko_wizard = null);
		}
		else
		{
			foko_wizard.toFront();
		}
	}

	private void ImportVonFoko(IObjectInfo foko)
	{
		if (foko == null)
		{
			SwingMessageDialog.Do("Forderungskonto übernehmen", "Bei der Auswahl des Forderungskonto ist etwas schiefgegangen.");
			return;
		}

		try
		{
			// Akte des Kontos herausfinden
			IObjectInfo akte = foko.GetDatenObject(9906);

			String temp_dir = FileHelper.GetUniqueTempDir("foko");
			File temp_dir_file = new File(temp_dir);
			if (temp_dir_file.exists() || temp_dir_file.mkdirs())
			{
				// temp verzeichnis kann angelegt werden. Daten können übertragen werden

				String save_temp_name = temp_dir + "/temp_foko.xml";

				// For example, account "Miete" under an object whose item 18400 is "4711" is
				// imported as "Miete (von Akte 4711)".
				String foko_name = StringHelper.Format("%s (von Akte %s)", foko.GetItemText(14800),
						akte.GetItemText(18400));

				foko.SetLocalMessage(12653, new DataInfo(save_temp_name));
				ImportExportVerwaltung.ImportFoko(m_akteInfo, save_temp_name, foko_name);
				FillFokoViewDeleay();
			}
			else
			{
				SwingMessageDialog.Do(me_kein_temp_dir());
			}
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		}
	}

	private void FillFokoViewDeleay()
	{
		// One-shot timer with a delay of 1500 ms and a count of 1 that calls OnFillFokoView by
		// name.
		new TimerControl(1500, 1).ConnectTimer(this, "OnFillFokoView()").Start();
	}

	public void OnFillFokoView()
	{
		// Replaces all rows with the current list, so the selection and any up/down order change
		// are lost.
		List<IObjectInfo> fokoinfo_list = m_akteInfo.GetObjectInfoList(9663);
		m_fokoView.SetObjectList(fokoinfo_list);
	}

	/**
	 * "Miete" gives "Miete (Kopie)"; if that name exists it gives "Miete (Kopie 1)", then "Miete
	 * (Kopie 2)" and so on, and "Miete (Kopie 1)" as input is first cut back to "Miete"; a name
	 * that starts with " (Kopie" at position 0 is kept whole.
	 */
	private String GetKopieName(String name)
	{
		final String KOPIE = " (Kopie";
		int kopiepos = name.indexOf(KOPIE);
		if (kopiepos > 0)
		{
			// Kopie ist enthalten
			name = name.substring(0, kopiepos).trim();
		}

		String neu_name = name + KOPIE + ")";

		List<IObjectInfo> fokoinfo_list = m_akteInfo.GetObjectInfoList(9663);
		// Builds a list of distinct existing names. The counter loop below ends because that list
		// is finite.
		List<String> fokoname_list = new LinkedList<String>();
		for (Iterator<IObjectInfo> fokoinfo_it = fokoinfo_list.iterator();
				fokoinfo_it.hasNext();)
		{
			IObjectInfo fokoinfo = fokoinfo_it.next();
			String fokoname = fokoinfo.GetItemText(14800);
			if (!fokoname_list.contains(fokoname))
			{
				fokoname_list.add(fokoname);
			}
		}

		if (!fokoname_list.contains(neu_name))
			return neu_name;

		int nummer = 1;
		while (true)
		{
			neu_name = name + KOPIE + " " + nummer + ")";
			if (!fokoname_list.contains(neu_name))
				return neu_name;

			nummer++;
		}
	}

	/**
	 * Stays in use until SetAkteInfo replaces it with the formatted title.
	 */
	private String m_titel = "Forderungskonten zur Akte bearbeiten";

	@Override
	public String GetTitel()
	{
		return m_titel;
	}

	public List<IObjectInfo> GetSortReihenfolge()
	{
		// Returns the rows in their current displayed order, including up/down moves.
		return m_fokoView.GetObjectList();
	}
}
