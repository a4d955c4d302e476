/*
 * Builds the wizard page where a document template's file type, format, base document, text
 * fragments and follow-up templates are edited, using controls that wrap the fm_ widgets of the
 * inherited UI class. Init wires combos, table and buttons to handler methods, mostly named by
 * string. SetVorlageInfo loads a template object into the controls and keeps it in m_vorlageInfo,
 * and GetVorlageInfo writes the control state back into a template object. The combos cascade: a
 * file type change refills the format combo, and a change of either refills the base document
 * combo from a server query. Fragment actions download a fragment file to the temp directory, edit
 * or rewrite it, and upload it again under the same name through the template object set by
 * SetVorlageInfo.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.fenster.DocFragmentBedingungDialog;
import de.zenlatro.gui.helper.WarteDocInterfaceHelper;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.FileQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.VorlageFragmentParam;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javafx.scene.text.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;

import persistent.IObjectInfo;
import persistent.QPtLayoutFile;
import persistent.hilfsklassen.FolgeDocVorlage;
import persistent.hilfsklassen.FolgeVorlageHelper;

public class DocVorlageFilesPage extends Ui_DocVorlageFilesPage
{
	/**
	 * Builds the notice OnLayoutChanged shows when a chosen base document name has no valid layout
	 * object; the name is inserted in blue HTML.
	 */
	protected static MessageInfo me_kein_layout(String name)
	{
		String hinweis = String.format("Bitte beachten Sie, dass der Vorlage das Layout <font color=blue>'%s'</font> zugeordnet ist, für das es keine Entsprechnung in der Datenbank gibt", name);
		return new MessageInfo("Kein Layout", hinweis, "Weiter", Modus.Hinweis);
	}

	/**
	 * Confirmation shown before a fragment is edited; Button1 ('Bearbeiten') lets the edit go
	 * ahead. The text warns that edited content is kept even if the template changes are
	 * discarded.
	 */
	protected static MessageInfo me_inhalt_bearbeiten = new MessageInfo("Dokumentinhalt bearbeiten",
																		"Der Dokumentmanager läuft in einem besonderen Thread. Wenn Sie den Dokumentinhalt bearbeiten und anschließend speichern, wird der geänderte Inhalt auch dann übernommen, wenn Sie die Änderungen an den Dokumentvorlagen verwerfen.",
																		"Bearbeiten", "Abbruch", Modus.Hinweis,
																		"Das Dokument wird im Dokumentmanager bearbeitet", "Der Vorgang wird abgebrochen");

	/**
	 * Question asked by OnMailFormat before the mail layout is reset; Button1 ('Zurücksetzen')
	 * confirms.
	 */
	protected static MessageInfo me_inhalt_format = new MessageInfo("Layout formatieren",
																	"Möchten Sie die Formatierung des Mail-Layouts vollständig zurücksetzen? Nur die Zeilenumbrüche bleiben erhalten.",
																	"Zurücksetzen", "Abbruch", Modus.Frage);

	protected static MessageInfo me_fragment_löschen = new MessageInfo("Textfragment löschen", "Möchten Sie das ausgewählte Textfragment wirklich löschen?" +
																		" Es steht anschließend für diese Vorlage nicht mehr zur Verfügung.",
																		"Löschen", "Abbruch", Modus.Warnung,
																		"Das Textfragment wird dauerhaft gelöscht.", "Der Vorgang wird abgebrochen.");

	protected static MessageInfo me_layout_löschen = new MessageInfo("Basisdokument löschen", "Möchten Sie das ausgewählte Basisdokument wirklich löschen?" +
																		" Das Basisdokument steht anschließend für keine Vorlage zur Verfügung. </p>" +
																		"<p>Wenn andere Vorlagen auf dieses Basisdokument zugreifen, müssen Sie ein Basisdokument gleichen Namens neu importieren.",
																		"Löschen", "Abbruch", Modus.Fehler,
																		"Das Basisdokument wird dauerhaft gelöscht.", "Der Vorgang wird abgebrochen.");


	private final static String TEXT_KEINE_FILETYP_AUSWAHL = "Keine Dokumenttyp";
	private final static String TEXT_KEINE_SUBTYP_AUSWAHL = "Kein Dokumentformat";
	private final static String TEXT_KEINE_BASIS_AUSWAHL = "Kein Basisdokument";

	/**
	 * Negative sentinel flags for the leading 'nothing chosen' entry of each combo. GetNextInfo,
	 * CheckBasisDokumente and GetVorlageInfo compare against them to tell that no real entry is
	 * selected.
	 */
	private final static int FLAG_KEINE_FILETYP_AUSWAHL = -123;
	private final static int FLAG_KEINE_SUBTYP_AUSWAHL = -124;
	private final static int FLAG_KEINE_BASIS_AUSWAHL = -125;

	/**
	 * Flag of the 'Keine Konvertierung' entry, which InitConvertCombo always appends first.
	 */
	private static final int FLAG_KEINE_KONVERTIERUNG = 0;

	/**
	 * GetNextInfo attaches the file type and format tooltips to the combo that is still unset.
	 */
	private final static String TOOL_BASIS_AUSWÄHLEN = "Bitte bestimmen Sie das Basisdokument.";
	private final static String TOOL_SUBTYP_AUSWÄHLEN = "Bitte wählen Sie den Dateityp (Suffix).";
	private final static String TOOL_FILETYP_AUSWÄHLEN = "Bitte wählen Sie noch einen Dokumenttyp.";

	/**
	 * The cascading combos: a file type change rebuilds the format and base document lists, and a
	 * format change rebuilds the base document list.
	 */
	ComboControl m_filetypeCombo = new ComboControl(fm_FileTypCombo);
	ComboControl m_subtypCombo = new ComboControl(fm_SuffixCombo);
	ComboControl m_basisdokumentCombo = new ComboControl(fm_BasisdokumentCombo);

	/**
	 * Fragment table; its row objects are what GetVorlageInfo stores under key 905 and what the
	 * fragment buttons and menu items act on.
	 */
	FragmentParamControl m_fragmentView = new FragmentParamControl(fm_FragmentView);
	ButtonControl m_fragmentBearbeitenButton = new ButtonControl(fm_FragmentBearbeitenButton);
	ButtonControl m_fragmentBedingungButton = new ButtonControl(fm_FragmentBedingungButton);
	ButtonControl m_fragmentImportButton = new ButtonControl(fm_FragmentImportButton);
	ButtonControl m_fragmentLoeschenButton = new ButtonControl(fm_FragmentLoeschenButton);
	ButtonControl m_fragmentOeffnenButton = new ButtonControl(fm_FragmentOeffnenButton);

	CheckBoxControl m_ignore_standardfont_check = new CheckBoxControl(fm_IgnoreStandardCheck);

	/**
	 * Shows at most one extra control, either the conversion combo or the standard font checkbox,
	 * as chosen by CheckZusatz from the format.
	 */
	StackControl m_zusatz_stack = new StackControl(fm_ZusatzStack);

	ComboControl m_convert_html_combo = new ComboControl(fm_ConvertHtmlCombo);

	/**
	 * Its text is stored trimmed under key 1029; Init decides whether it can be edited.
	 */
	TextEditControl m_haufe_id_edit = new TextEditControl(fm_HaufeIDEdit);

	/**
	 * Template object given to SetVorlageInfo. Fragment download and upload, the file id counter
	 * under key 1028 and the template name in protocol entries all come from it. It stays null
	 * until SetVorlageInfo is called.
	 */
	IObjectInfo m_vorlageInfo = null;

	/**
	 * Emitted after fragment import, delete and move up; receivers subscribe through
	 * ConnectFragmentChanged.
	 */
	Signal m_fragment_changed_signal = new Signal();

	ButtonControl m_folgevorlage_button = new ButtonControl(fm_FolgeVorlagenButton);
	LabelControl m_folgevorlage_hinweis = new LabelControl(fm_FolgeVorlagenHinweis);
	/**
	 * Follow-up templates. SetVorlageInfo loads them from the template's JSON parameter,
	 * OnFolgevorlageClicked replaces them with the dialog result, and GetVorlageInfo serialises
	 * them back.
	 */
	List<FolgeDocVorlage> m_folge_vorlagen_list = new LinkedList<FolgeDocVorlage>();

	/**
	 * Table model that picks each cell's text by the column's text flag rather than by its
	 * position, so the column order set in Init can change freely.
	 */
	class FragmentParamControl extends MyAbstractTableModel<VorlageFragmentParam>
	{
		public FragmentParamControl(JTable view)
		{
			super(view);
		}

		@Override
		public Object GetItemData(int row, int column)
		{
			// Cells outside the table give an empty string, and a column with an unknown text flag
			// shows '?'.
			if (CheckCell(row, column))
			{
				int flag = GetSpalteInfo(column).GetTextFlag();
				VorlageFragmentParam fragment = GetObjectAt(row);

				switch (flag)
				{
					case 20600 :
						return FileHelper.GetSuffix(fragment.get_suffix());
					case 20601 :
						return fragment.get_fragmentname();
					case 20602 :
						// Only the presence of a condition is shown: 'bedingt' if the fragment has
						// one, otherwise 'immer'.
						if (fragment.is_bedingung())
							return "bedingt";
						else
							return "immer";

					default :
						return "?";
				}

			}
			return "";
		}

		@Override
		public Icon GetItemIcon(int rowIndex, int columnIndex)
		{
			return null;
		}


	}

	public DocVorlageFilesPage()
	{
		Init();
	}

	/**
	 * Registers the editable widgets with the inherited input control, fills and connects the
	 * combos, defines the fragment columns and binds buttons and menus. Most handlers are bound by
	 * name strings, so those strings must match the method names below.
	 */
	public void Init()
	{
		m_eingabeControl.AddEditWidget(fm_FileTypCombo);
		m_eingabeControl.AddEditWidget(fm_SuffixCombo);

		m_eingabeControl.AddEditWidget(fm_BasisdokumentCombo);
		m_eingabeControl.AddEditWidget(fm_FragmentView);

		{
			// The sentinel goes in first, then the real file types; flag 1 is preselected rather
			// than the sentinel.
			m_filetypeCombo.AppendFlag(FLAG_KEINE_FILETYP_AUSWAHL, TEXT_KEINE_FILETYP_AUSWAHL);
			DocumentVerwaltung.FillFileTypCombo(m_filetypeCombo);
			m_filetypeCombo.SetCurrentFlag(1L);
			m_filetypeCombo.ConnectActivated(this, "OnFiletypChanged()");
		}

		{
			m_subtypCombo.ConnectActivated(this, "OnSubTypChanged()");
		}

		{
			m_basisdokumentCombo.SetTextFlag(20601);
			m_basisdokumentCombo.ConnectActivated(this, "OnLayoutChanged()");
			// Both handlers are connected to the same activation: OnLayoutChanged may warn about
			// an unknown layout, and OnPageChanged is the inherited call made after every edit in
			// this class.
			m_basisdokumentCombo.ConnectActivated(this, "OnPageChanged()");

			// Runs both handlers once, so the format and base document combos are filled for the
			// preselected file type before any user action.
			OnLayoutChanged();
			OnFiletypChanged();
		}

		// The second argument is the text flag that GetItemData switches on; the third sets the
		// relative width (60/20/20).
		m_fragmentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 20601, 60));
		m_fragmentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Suffix", 20600, 20));
		m_fragmentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Einfügen", 20602, 20));

		// The open, condition and delete buttons are registered with the table's selection; the
		// rename and import buttons are not.
		m_fragmentView.AddSelectOnButton(new JComponent[]{m_fragmentOeffnenButton.GetComponent()});
		m_fragmentView.AddSelectOnButton(new JComponent[]{m_fragmentBedingungButton.GetComponent()});
		m_fragmentView.AddSelectOnButton(new JComponent[]{m_fragmentLoeschenButton.GetComponent()});

		m_fragmentView.SetNoDoubleClickAction();
		m_fragmentView.ConnectDoubleClicked(this, "OnFragmentOeffnen()");
		// A right click opens the context menu built in OnFileMenu.
		m_fragmentView.ConnectRightButton(this, "OnFileMenu");

		m_fragmentOeffnenButton.ConnectClicked(this, "OnFragmentOeffnen()");
		m_fragmentBearbeitenButton.ConnectClicked(this, "OnFragmentBearbeiten()");
		m_fragmentBedingungButton.ConnectClicked(this, "OnFragmentBedingung()");
		m_fragmentImportButton.ConnectClicked(this, "OnFragmentImport()");
		m_fragmentLoeschenButton.ConnectClicked(this, "OnFragmentDelete()");

		// The ID field is editable only when the local config has the key DEVELOP.ZENLATRO.
		m_haufe_id_edit.SetEnabled(LocalConfig.IsKey("DEVELOP.ZENLATRO"));

		// Bound by lambda instead of by name, so the private handler can be called.
		m_folgevorlage_button.ConnectClicked(() -> OnFolgevorlageClicked());
	}

	/**
	 * Rebuilds the conversion combo first, then shows the conversion combo for format flag 106,
	 * the standard font checkbox for ODT and DOCX, and hides the stack for any other format, the
	 * sentinel included.
	 */
	public void CheckZusatz()
	{
		InitConvertCombo();
		if (m_subtypCombo.GetCurrentFlag() == 106L)
		{
			m_zusatz_stack.SetVisible(true);
			m_zusatz_stack.ShowPage(m_convert_html_combo.GetComponent());
		}
		else if (m_subtypCombo.GetCurrentFlag() == LocalConfig.SUBTYPE_ODT || m_subtypCombo.GetCurrentFlag() == LocalConfig.SUBTYPE_DOCX)
		{
			m_zusatz_stack.SetVisible(true);
			m_zusatz_stack.ShowPage(m_ignore_standardfont_check.GetComponent());
		}
		else
			m_zusatz_stack.SetVisible(false);
	}

	/**
	 * For format 106 the combo offers no conversion, DOCX, ODT and flag 108 labelled as PDF; for
	 * any other format it offers only 'Keine Konvertierung'.
	 */
	private void InitConvertCombo()
	{
		if (m_subtypCombo.GetCurrentFlag() == 106L)
		{
			m_convert_html_combo.Clear();
			m_convert_html_combo.AppendFlag(FLAG_KEINE_KONVERTIERUNG, "Keine Konvertierung");
			m_convert_html_combo.AppendFlag(LocalConfig.SUBTYPE_DOCX, "Umwandeln in *.docx");
			m_convert_html_combo.AppendFlag(LocalConfig.SUBTYPE_ODT, "Umwandeln in *.odt");
			m_convert_html_combo.AppendFlag(108L, "Umwandeln in *.pdf");
		}
		else
		{
			m_convert_html_combo.Clear();
			m_convert_html_combo.AppendFlag(FLAG_KEINE_KONVERTIERUNG, "Keine Konvertierung");
		}
	}

	/**
	 * Marks the file type and format combos as invalid while they still show their sentinel
	 * entries; an unset base document does not block the page.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if (m_filetypeCombo.GetCurrentFlag() == FLAG_KEINE_FILETYP_AUSWAHL)
		{
			nextinfo.AddInvalidComponent(m_filetypeCombo.GetComponent(), TOOL_FILETYP_AUSWÄHLEN);
		}
		if (m_subtypCombo.GetCurrentFlag() == FLAG_KEINE_SUBTYP_AUSWAHL)
		{
			nextinfo.AddInvalidComponent(m_subtypCombo.GetComponent(), TOOL_SUBTYP_AUSWÄHLEN);
		}
	}

	/**
	 * Copies the page state into the given template object under fixed keys; the follow-up list
	 * goes into a JSON parameter, and any exception from SetDaten or that step reaches the caller.
	 */
	public void GetVorlageInfo(IObjectInfo vorlageInfo) throws Exception
	{
		vorlageInfo.SetDaten(900, m_filetypeCombo.GetCurrentFlag());
		vorlageInfo.SetDaten(901, m_subtypCombo.GetCurrentFlag());
		// The name is stored rather than the object, so a name that SetVorlageInfo only added as
		// plain text is written back unchanged; the sentinel is stored as an empty string.
		if (m_basisdokumentCombo.GetCurrentFlag() != FLAG_KEINE_BASIS_AUSWAHL)
			vorlageInfo.SetDaten(903, m_basisdokumentCombo.GetCurrentItemText());
		else
		{
			vorlageInfo.SetDaten(903, "");
		}
		List<VorlageFragmentParam> fragmentparam_list = m_fragmentView.GetObjectList();
		vorlageInfo.SetDaten(905, fragmentparam_list);

		vorlageInfo.SetDaten(906, m_ignore_standardfont_check.IsChecked());
		vorlageInfo.SetDaten(907, m_convert_html_combo.GetCurrentFlag());

		vorlageInfo.SetDaten(1029, m_haufe_id_edit.GetText().trim());

		SetFolgevorlageList(vorlageInfo, m_folge_vorlagen_list);
	}

	/**
	 * Loads a template in dependency order: the file type must be set before CheckSubtypes refills
	 * the format list, and the format before CheckBasisDokumente and CheckZusatz rebuild theirs,
	 * or the stored flags would not be found in the combos.
	 */
	public void SetVorlageInfo(IObjectInfo vorlageInfo)
	{
		m_vorlageInfo = vorlageInfo;

		// Type and format are locked for a loaded template and unlocked again at the end only when
		// either stored value is 0.
		m_filetypeCombo.SetEnabled(false);
		m_subtypCombo.SetEnabled(false);

		int file_typ = vorlageInfo.GetDatenInt(900);
		int subtype = vorlageInfo.GetDatenInt(901);

		m_filetypeCombo.SetCurrentFlag(file_typ);
		CheckSubtypes();
		m_subtypCombo.SetCurrentFlag(subtype);

		CheckBasisDokumente();
		CheckZusatz();

		String basisdokumentname = vorlageInfo.GetDatenText(903);
		// A valid layout found by name and format is selected as an object. If none is found but a
		// name is stored, the name is added as plain text so it is kept; an empty name selects the
		// sentinel.
		IObjectInfo basisInfo = Network.GetClientManager().GetLayoutFileInfo(basisdokumentname, subtype);

		if (basisInfo != null && basisInfo.IsValid())
		{
			m_basisdokumentCombo.SetCurrentObject(basisInfo);
		}
		else if (!basisdokumentname.isEmpty())
		{
			m_basisdokumentCombo.SetCurrentItemOrAddText(basisdokumentname);
		}
		else
			m_basisdokumentCombo.SetCurrentFlag(FLAG_KEINE_BASIS_AUSWAHL);

		// ReadFragmentList reads m_vorlageInfo, so it has to follow the assignment above.
		ReadFragmentList();

		m_folge_vorlagen_list = ReadFolgevorlageList(vorlageInfo);
		ReadFolgeVorlageText();

		m_ignore_standardfont_check.SetChecked(vorlageInfo.GetDatenBool(906));
		// Has to come after CheckZusatz has rebuilt the conversion combo, so the stored flag is
		// looked up among the current entries.
		m_convert_html_combo.SetCurrentFlag(vorlageInfo.GetDatenInt(907));

		m_eingabeControl.ResetAllEdit();

		// Ohne gespeicherten Typ darf der Typ noch gewählt werden
		if (subtype == 0 || file_typ == 0)
		{
			m_filetypeCombo.SetEnabled(true);
			m_subtypCombo.SetEnabled(true);
		}
		
		m_haufe_id_edit.SetText(vorlageInfo.GetDatenText(1029));
	}

	/**
	 * Replaces the table rows with the fragment list stored under key 905 of the current template;
	 * does nothing before SetVorlageInfo.
	 */
	private void ReadFragmentList()
	{
		if (m_vorlageInfo != null)
		{
			List<VorlageFragmentParam> fragment_list = m_vorlageInfo.GetDataInfo(905)
																	.GetVorlageFragmentParamList();
			m_fragmentView.SetObjectList(fragment_list);
		}
	}

	/**
	 * The format list must be rebuilt before the base documents are queried, because that query
	 * uses the file type and format pair.
	 */
	public void OnFiletypChanged()
	{
		CheckSubtypes();
		CheckBasisDokumente();
		
		OnPageChanged();
	}

	/**
	 * A format change keeps the file type, so only the base documents and the extra option are
	 * rebuilt.
	 */
	public void OnSubTypChanged()
	{
		CheckBasisDokumente();
		CheckZusatz();
		
		OnPageChanged();
	}

	/**
	 * Builds the menu again on each right click. 'Neues Fragment' is always there, the
	 * per-fragment items only with a selection, the two mail items only for file type flag 14, and
	 * 'Nach oben' only when the selection is not the first row.
	 */
	public void OnFileMenu()
	{
		PopmenuControl menu = new PopmenuControl();

		VorlageFragmentParam vorlage = m_fragmentView.GetSelectedObject();
		menu.AddMenuItem("Neues Fragment", this, "OnFragmentImport()");
		if (vorlage != null)
		{
			menu.AddMenuItem("Fragment löschen", this, "OnFragmentDelete()");
			menu.AddMenuItem("Bedingung ändern", this, "OnFragmentBedingung()");
			menu.AddMenuItem("Fragmentname ändern", this, "OnFragmentBearbeiten()");
			menu.AddMenuItem("Fragment öffnen", this, "OnFragmentOeffnen()");
			if (m_filetypeCombo.GetCurrentFlag() == 14L)
			{
				menu.AddMenuItem("Mailtext plain", this, "OnMailtextPlain()");
				menu.AddMenuItem("Formatierung zurücksetzen", this, "OnMailFormat()");
			}

			// Compares by reference with the first row object, so the top row gets no move-up
			// item.
			if (m_fragmentView.GetFirstObject() != vorlage)
			{
				menu.AddSeparator();
				menu.AddMenuItem("Nach oben", this, "OnFragmentUp()");
			}
		}

		menu.ShowPopup(m_fragmentView.GetComponent().getParent());
	}

	/**
	 * After confirmation, edits the selected fragment as an .eml file, writes a system protocol
	 * entry naming fragment and template, and reports the page change. Without a selection only
	 * the error dialog appears.
	 */
	public void OnMailtextPlain()
	{
		VorlageFragmentParam fragment_param = m_fragmentView.GetSelectedObject();
		if (fragment_param != null)
		{
			if (SwingMessageDialog.Do(me_inhalt_bearbeiten) == Ergebnis.Button1)
			{
				this.MailPlainBearbeiten(fragment_param);
				ProtokollVerwaltung.AddSystemProtokoll(StringHelper.Format(
					"Änderung des Fragments '%s' der Vorlage '%s'", fragment_param.get_fragmentname(),
					m_vorlageInfo.GetItemText(22700)), true);
				
				OnPageChanged();
			}
		}
		else
		{
			SwingMessageDialog.Error("Fragment bearbeiten",
				"Dem Fragment ist kein gültiges Dokument zugeordnet, es kann nicht bearbeitet werden.");
		}
	}

	/**
	 * Same flow as OnMailtextPlain, but the fragment is reformatted by MailFormatieren instead of
	 * being opened in an editor.
	 */
	public void OnMailFormat()
	{
		VorlageFragmentParam fragment_param = m_fragmentView.GetSelectedObject();
		if (fragment_param != null)
		{
			if (SwingMessageDialog.Do(me_inhalt_format) == Ergebnis.Button1)
			{
				this.MailFormatieren(fragment_param);
				ProtokollVerwaltung.AddSystemProtokoll(
					StringHelper.Format(
						"Zurücksetzen der Formatierung des Fragments '%s' der Vorlage '%s'",
						fragment_param.get_fragmentname(), m_vorlageInfo.GetItemText(22700)),
					true);
				
				OnPageChanged();
			}
		}
		else
		{
			SwingMessageDialog.Error("Fragment bearbeiten",
				"Dem Fragment ist kein gültiges Dokument zugeordnet, es kann nicht bearbeitet werden.");
		}
	}

	/**
	 * Downloads the fragment by name into a temp .eml file, waits for the external text edit, then
	 * uploads the same file. A failed download throws, and that error, like any other here, ends
	 * in an error dialog before anything is uploaded.
	 */
	public void MailPlainBearbeiten(VorlageFragmentParam fragmentparam)
	{
		// Writes every installed JavaFX font family to the debug log before the edit starts.
		for (String font : Font.getFamilies())
			LogHelper.LogDebug(font);
		
		String fragmentname = fragmentparam.get_fragmentname();
		if (m_vorlageInfo != null)
		{
			try
			{
				String temp_eml_path = FileHelper
					.GetUniqueFilename(LocalConfig.GetTempDir() + "/" + fragmentname + ".eml");
				if (m_vorlageInfo.DownloadFile(0, fragmentname, new File(temp_eml_path)))
				{
					// The upload only starts after StartTextAndWait returns, so it sends the file
					// as the editor left it.
					WarteDocInterfaceHelper.StartTextAndWait(temp_eml_path, GetAncestor());
					m_vorlageInfo.UploadFile(0, fragmentname, new File(temp_eml_path));
				}
				else
					throw new ZenlatroException("Die Datei konnte nicht heruntergeladen werden. Versuchen Sie es später erneut.");
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
	}

	/**
	 * Same download and upload cycle as MailPlainBearbeiten, but SetSimpleMailContent rewrites the
	 * file instead of a user editing it; the confirmation text says only line breaks survive.
	 */
	public void MailFormatieren(VorlageFragmentParam fragmentparam)
	{
		String fragmentname = fragmentparam.get_fragmentname();
		
		if (m_vorlageInfo != null)
		{
			try
			{
				File temp_eml_path = new File(FileHelper
					.GetUniqueFilename(LocalConfig.GetTempDir() + "/" + fragmentname + ".eml"));
				
				if (m_vorlageInfo.DownloadFile(0, fragmentname, temp_eml_path))
				{
					AsposeMailFunctions.SetSimpleMailContent(temp_eml_path);

					m_vorlageInfo.UploadFile(0, fragmentname, temp_eml_path);					
				}
				else
					throw new ZenlatroException("Die Datei konnte nicht heruntergeladen werden. Versuchen Sie es später erneut.");
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
	}

	/**
	 * Rebuilds the base document list and tries to keep the old selection. The old object is read
	 * before Clear, and the sentinel is appended first. While either upper combo shows its
	 * sentinel, the combo is disabled and no query runs.
	 */
	private void CheckBasisDokumente()
	{
		IObjectInfo old_basis_info = m_basisdokumentCombo.GetCurrentObject();

		m_basisdokumentCombo.Clear();
		m_basisdokumentCombo.AppendFlag(FLAG_KEINE_BASIS_AUSWAHL, TEXT_KEINE_BASIS_AUSWAHL);

		if (m_filetypeCombo.GetCurrentFlag() == FLAG_KEINE_FILETYP_AUSWAHL
			|| m_subtypCombo.GetCurrentFlag() == FLAG_KEINE_SUBTYP_AUSWAHL)
		{
			m_basisdokumentCombo.SetEnabled(false);
		}
		else
		{
			m_basisdokumentCombo.SetEnabled(true);
			// The flags are longs; they are narrowed to int only after the sentinel checks above.
			int filetyp = (int) m_filetypeCombo.GetCurrentFlag();
			int subtyp = (int) m_subtypCombo.GetCurrentFlag();
			FileQueryInfo layout_query = new FileQueryInfo();
			layout_query.SetFileClass(QPtLayoutFile.class);
			layout_query.SetFileTyp(filetyp);
			layout_query.SetSubTyp(subtyp);
			// Asks the server for layout file objects that match both the file type and the
			// format.
			List<IObjectInfo> layout_list = Network.GetClientManager().GetQuery(new IQueryInfo[]{layout_query});
			m_basisdokumentCombo.AppendObjectList(layout_list);

			// Reselects the previous base document only if its object is valid; otherwise the
			// sentinel is selected.
			if (old_basis_info.IsValid())
			{
				m_basisdokumentCombo.SetCurrentObject(old_basis_info);
			}
			else
				m_basisdokumentCombo.SetCurrentFlag(FLAG_KEINE_BASIS_AUSWAHL);
		}
	}

	/**
	 * Refills the format combo for the current file type and keeps the old format only if the new
	 * list still has its flag. For example, switching to a file type without the previous format
	 * selects the sentinel, which GetNextInfo then reports.
	 */
	private void CheckSubtypes()
	{
		long old_subtype = m_subtypCombo.GetCurrentFlag();
		m_subtypCombo.Clear();
		m_subtypCombo.AppendFlag(FLAG_KEINE_SUBTYP_AUSWAHL, TEXT_KEINE_SUBTYP_AUSWAHL);
		DocumentVerwaltung.FillSubtypeCombo(m_subtypCombo, (int) m_filetypeCombo.GetCurrentFlag());

		if (m_subtypCombo.ContainsFlag(old_subtype))
			m_subtypCombo.SetCurrentFlag(old_subtype);
		else
			m_subtypCombo.SetCurrentFlag(FLAG_KEINE_SUBTYP_AUSWAHL);
	}

	/**
	 * Warns only when a real entry is chosen whose text is not empty but whose object is not
	 * valid.
	 */
	public void OnLayoutChanged()
	{
		IObjectInfo layoutInfo = m_basisdokumentCombo.GetCurrentObject();
		if (m_basisdokumentCombo.GetCurrentFlag() != FLAG_KEINE_BASIS_AUSWAHL)
		{
			String layoutname = m_basisdokumentCombo.GetCurrentItemText();

			if (!layoutname.isEmpty() && !layoutInfo.IsValid())
				SwingMessageDialog.Do(me_kein_layout(layoutname));
		}
	}

	/**
	 * Same confirm, edit, protocol and page-change flow as OnMailtextPlain, but FileBearbeiten
	 * picks the editor by the fragment's suffix.
	 */
	public void OnFragmentOeffnen()
	{
		VorlageFragmentParam fragment_param = m_fragmentView.GetSelectedObject();
		if (fragment_param != null)
		{
			if (SwingMessageDialog.Do(me_inhalt_bearbeiten) == Ergebnis.Button1)
			{
				this.FileBearbeiten(fragment_param);
				ProtokollVerwaltung.AddSystemProtokoll(StringHelper.Format(
					"Änderung des Fragments '%s' der Vorlage '%s'", fragment_param.get_fragmentname(),
					m_vorlageInfo.GetItemText(22700)), true);
				
				OnPageChanged();
			}
		}
		else
		{
			SwingMessageDialog.Error("Fragment bearbeiten",
				"Dem Fragment ist kein gültiges Dokument zugeordnet, es kann nicht bearbeitet werden.");
		}
	}

	/**
	 * HTML wait text that StartDocumentAndWait shows while a document is open in the word
	 * processor.
	 */
	String titel = "<html><p style=\"text-align:center;font-size:1.1em;margin-top:6px;color:#446699\">Textverarbeitung läuft<br>bitte warten ...</p></html>";

	/**
	 * Downloads the fragment into a temp file named after the fragment and its stored suffix,
	 * opens it in a matching editor, waits, and uploads the file again under the fragment name.
	 */
	public void FileBearbeiten(VorlageFragmentParam fragmentparam)
	{
		String fragmentname = fragmentparam.get_fragmentname();
		if (m_vorlageInfo != null)
		{
			String suffix = fragmentparam.get_suffix();
			try
			{
				String temp_name_path = FileHelper
					.GetUniqueFilename(LocalConfig.GetTempDir() + "/" + fragmentname + "." + suffix);
				if (m_vorlageInfo.DownloadFile(0, fragmentname, new File(temp_name_path)))
				{
					// Chooses the editor by the path ending. For example, fragment 'brief' with
					// suffix 'txt' gives '.../brief.txt' and goes to the text editor, as 'mailzip'
					// does; any other ending opens the document editor with the wait text.
					if (temp_name_path.endsWith("mailzip"))
					{
						WarteDocInterfaceHelper.StartTextAndWait(temp_name_path, GetAncestor());
					}
					else if (temp_name_path.endsWith("txt"))
					{
						WarteDocInterfaceHelper.StartTextAndWait(temp_name_path, GetAncestor());
					}
					else
					{
						new WarteDocInterfaceHelper(temp_name_path).StartDocumentAndWait(GetAncestor(), titel);
					}
					m_vorlageInfo.UploadFile(0, fragmentname, new File(temp_name_path));
				}
				else
					throw new ZenlatroException("Die Datei konnte nicht heruntergeladen werden. Versuchen Sie es später erneut.");
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
	}


	/**
	 * Builds the notice OnFragmentBearbeiten shows when the entered fragment name is already
	 * taken.
	 */
	protected static MessageInfo me_name_vorhanden(String name)
	{
		String hinweis = String.format("Der Name '%s' ist bereits vergeben, bitte wählen Sie einen anderen Namen.", name);
		return new MessageInfo("Name ist doppelt", hinweis, "Abbruch", Modus.Warnung);
	}

	/**
	 * Renames the selected fragment in the table. The name list is taken before the dialog and
	 * still holds the current name, so re-entering it unchanged counts as a duplicate. A blank
	 * entry leaves the name as it is.
	 */
	public void OnFragmentBearbeiten()
	{
		List<String> vorhandene_namen_list = GetFragmentNameList();

		VorlageFragmentParam fragment_param = m_fragmentView.GetSelectedObject();
		if (fragment_param != null)
		{
			String basis_name = fragment_param.get_fragmentname();

			basis_name = TextEingabeDialog.GetEingabe("Bitte geben Sie einen Namen für das Basisdokument ein",
														basis_name).trim();

			if (!basis_name.isEmpty())
			{
				if (vorhandene_namen_list.contains(basis_name))
				{
					SwingMessageDialog.Do(me_name_vorhanden(basis_name));
				}
				else
				{
					fragment_param.set_fragmentname(basis_name);
					OnPageChanged();
				}
			}
		}
	}

	/**
	 * A missing or empty condition is shown in the dialog as 'JA', the same value that imported
	 * fragments get. The condition is replaced only on OK, but the page change is reported either
	 * way.
	 */
	public void OnFragmentBedingung()
	{
		VorlageFragmentParam fragment_param = m_fragmentView.GetSelectedObject();
		if (fragment_param != null)
		{
			String fragmentname = fragment_param.get_fragmentname();
			String bedingung  = fragment_param.get_bedingung();

			if (bedingung == null || bedingung.isEmpty())
				bedingung = "JA";

			DocFragmentBedingungDialog bedingung_dialog = new DocFragmentBedingungDialog();
			bedingung_dialog.SetBedingungScript(bedingung, fragmentname);

			if (bedingung_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
				fragment_param.set_bedingung(bedingung_dialog.GetBedingungScript());

			OnPageChanged();
		}		
	}

	/**
	 * Imports a chosen file as a new fragment named 'neu', 'neu1' and so on. It returns at once
	 * while no format is chosen or the format is 0, and it saves the chosen file's path as the
	 * next import directory.
	 */
	public void OnFragmentImport()
	{
		int subtyp = (int) m_subtypCombo.GetCurrentFlag();

		if (subtyp == FLAG_KEINE_SUBTYP_AUSWAHL || subtyp == 0)
			return;

		String suffix = DocumentVerwaltung.GetVorlageFragmentSuffix(subtyp);

		String datei = FileHelper.GetOpenFileName(LocalConfig.GetText("IMPORT_DIR"),
													"Wählen Sie bitte eine Datei (als Fragment) aus", suffix);
		LocalConfig.SetText("IMPORT_DIR", new File(datei).getAbsolutePath());
		String next_name = GetNextFragmentName();

		try
		{
			// Laufende Transaktion nutzen, sonst eine eigene starten
			if (Network.GetClientManager().IsTransaction())
			{
				FragmentUebbernehmen(subtyp, next_name, datei);
			}
			else
			{
				new TAHelper(()-> FragmentUebbernehmen(subtyp, next_name, datei)).Start();
			}
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		}

	}
	
	/**
	 * Sets the template's suffix and format from the chosen format, then creates the fragment with
	 * condition 'JA', the file's suffix and the id stored under key 1028. The counter is advanced
	 * before the upload; for example, 5 gives the new fragment id 5 and leaves 6 for the next
	 * import.
	 */
	private void FragmentUebbernehmen(int subtyp, String next_name, String datei) throws Exception
	{
		m_vorlageInfo.SetDaten(902, DocumentVerwaltungCore.SubtypeToSuffix(subtyp));
		m_vorlageInfo.SetDaten(901, subtyp);
		long next_file_id = m_vorlageInfo.GetDatenLong(1028);
		VorlageFragmentParam param = new VorlageFragmentParam(next_name, next_file_id, "JA", FileHelper.GetSuffix(datei));
		m_fragmentView.AppendObject(param);
		m_vorlageInfo.SetDaten(1028, next_file_id + 1);
		
		m_vorlageInfo.UploadFile(0, next_name, new File(datei));
		OnPageChanged();
		m_fragment_changed_signal.Emit();
	}

	/**
	 * For example, with 'neu' and 'neu1' present the loop tries 'neu', then 'neu1', and returns
	 * 'neu2'. Without an existing 'neu' it returns 'neu' at once.
	 */
	private String GetNextFragmentName()
	{
		List<String> name_list = GetFragmentNameList();
		String name = "neu";
		int nummer = 1;

		String neu_name = name;
		while (name_list.contains(neu_name))
			neu_name = String.format("%s%s", name, nummer++);

		return neu_name;
	}

	/**
	 * Collects the names of all table rows in order, duplicates included.
	 */
	private List<String> GetFragmentNameList()
	{
		List<String> name_list = new LinkedList<String>();

		Iterator<VorlageFragmentParam> param_it = m_fragmentView.GetObjectList().iterator();
		while (param_it.hasNext())
		{
			VorlageFragmentParam param = param_it.next();
			name_list.add(param.get_fragmentname());
		}

		return name_list;
	}

	/**
	 * Removes only the table row; the signal is emitted even when nothing is selected.
	 */
	public void OnFragmentDelete()
	{
		VorlageFragmentParam fragment_param = m_fragmentView.GetSelectedObject();
		if (fragment_param != null)
		{
			m_fragmentView.RemoveObject(fragment_param);
			OnPageChanged();
		}
		m_fragment_changed_signal.Emit();
	}

	/**
	 * The table model moves the selected row up one place; the signal is emitted even without a
	 * selection.
	 */
	public void OnFragmentUp()
	{
		VorlageFragmentParam fragment_param = m_fragmentView.GetSelectedObject();
		if (fragment_param != null)
		{
			m_fragmentView.OnSelectionUp();
			
			OnPageChanged();
		}
		m_fragment_changed_signal.Emit();
	}

	/**
	 * Opens a generic list dialog on the current follow-up list with add, remove and edit
	 * callbacks. The resulting list is taken over, and the count label refreshed, only when the
	 * user confirms with OK.
	 */
	private void OnFolgevorlageClicked()
	{
		GenericAuswahlPage<FolgeDocVorlage> page = new GenericAuswahlPage<>();

		SwingMyDialog dialog = new SwingMyDialog(page);
		dialog.SetFrameTitel("Folgevorlagen zuordnen");
		dialog.HideDrucken();
		dialog.SetOkButtonText("Übernehmen");

		page.SetTitel("");
		page.SetHinweis(
						"Die Folgevorlagen werden ohne Aufruf des Assistenten zusammen mit der aktuellen Vorlage ausgeführt.");
		page.SetContentList(m_folge_vorlagen_list);
		page.SetTextFunction(vorlage -> GetFolgeVorlageText(vorlage));
		page.ConnectGRUD(	() -> FolgevorlagePlusClicked(), 
							vorlage -> FolgeVorlageMinusClicked(vorlage),
							vorlage -> FolgeVorlageEditClicked(vorlage));

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			m_folge_vorlagen_list = page.GetContentList();
			ReadFolgeVorlageText();
		}
	}

	/**
	 * Numbers entries from 1 by their position in m_folge_vorlagen_list, so the third entry gets
	 * 3. An entry not found there gets 0, because indexOf returns -1.
	 */
	private String GetFolgeVorlageText(FolgeDocVorlage vorlage)
	{
		if (vorlage == null)
			return "";
		
		int index = m_folge_vorlagen_list.indexOf(vorlage) + 1;
		return FolgeVorlageHelper.GetHtmlText(index, vorlage);
	}

	/**
	 * Edits write straight into the entry object that was passed in, and only when the edit page
	 * returns OK.
	 */
	private void FolgeVorlageEditClicked(FolgeDocVorlage vorlage)
	{
		FolgeVorlageEditPage page = new FolgeVorlageEditPage();
		page.SetFolgeVorlage(vorlage);
		if (page.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			page.ReadFolgeVorlage(vorlage);
		}
	}

	/**
	 * Removal is always allowed.
	 */
	private Boolean FolgeVorlageMinusClicked(FolgeDocVorlage vorlage)
	{
		return true;
	}

	/**
	 * Returns a new entry filled from the edit page on OK, or null when cancelled.
	 */
	private FolgeDocVorlage FolgevorlagePlusClicked()
	{
		FolgeVorlageEditPage page = new FolgeVorlageEditPage();
		if (page.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			FolgeDocVorlage neue_vorlage = new FolgeDocVorlage("");
			page.ReadFolgeVorlage(neue_vorlage);
			return neue_vorlage;
		}
		return null;
	}

	/**
	 * Shows the number of follow-up templates, or 'Keine Folgevorlagen' when the list is empty.
	 */
	private void ReadFolgeVorlageText()
	{
		if (m_folge_vorlagen_list.isEmpty())
			m_folgevorlage_hinweis.SetText("Keine Folgevorlagen");
		else
			m_folgevorlage_hinweis.SetText(StringHelper.Format("%s Folgevorlage(n)", m_folge_vorlagen_list.size()));
	}

	/**
	 * Reads the JSON parameter PARAM_FOLGEVORLAGE_LIST, the same one that SetFolgevorlageList
	 * writes.
	 */
	private List<FolgeDocVorlage> ReadFolgevorlageList(IObjectInfo vorlage)
	{
		String gson_list = vorlage.GetParamText("PARAM_FOLGEVORLAGE_LIST");

		return FolgeVorlageHelper.GetFolgeVorlagenFromJsonString(gson_list);
	}

	private void SetFolgevorlageList(IObjectInfo vorlage, List<FolgeDocVorlage> folge_vorlage_list) throws Exception
	{
		String gson_list = FolgeVorlageHelper.GetFolgeVorlagenJsonString(folge_vorlage_list);
		vorlage.SetParamText("PARAM_FOLGEVORLAGE_LIST", gson_list);
	}
	
	/**
	 * Narrows the long flag to int; while the sentinel is chosen this returns -123.
	 */
	public int GetFileTyp()
	{
		return (int) m_filetypeCombo.GetCurrentFlag();
	}

	@Override
	public String GetTitel()
	{
		return "Fragmente bearbeiten";
	}
	
	/**
	 * Adds another receiver to the file type combo's activation, alongside this page's own
	 * OnFiletypChanged.
	 */
	public void ConnectFileTypChanged(Object receiver, String slot)
	{
		m_filetypeCombo.ConnectActivated(receiver, slot);
	}
	
	public void ConnectFragmentChanged(Object receiver, String slot)
	{
		m_fragment_changed_signal.Connect(receiver, slot);
	}
}
