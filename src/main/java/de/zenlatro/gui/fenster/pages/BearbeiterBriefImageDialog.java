/*
 * Edits letterhead background settings in a Swing dialog: four page margins, an ordered list of
 * per-page PNG images, one image for the following pages, and a checkbox tied to the param's
 * IsNoBriefVersand flag. SetBackgroundImageParam loads a BackgroundImageParam into the controls.
 * The user then edits them through handlers that InitPage wires up by method name.
 * GetBackgroundImageParam builds a new param from the controls. The two list selection handlers
 * share the preview label and the m_no_message flag, so that only one list holds a selection at a
 * time. An optional test file, set before the dialog is shown, reveals a button that renders the
 * current settings onto that PDF on a pool thread and opens the result.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.document.pdf.BackgroundImageParam;
import de.zenlatro.core.document.pdf.PdfFileHelper;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.control.NumberEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.renderer.RenderHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class BearbeiterBriefImageDialog extends Ui_BearbeiterBriefImagePage 
{	
	/**
	 * List control for image files whose renderer shows each entry by page number and file size
	 * instead of by path.
	 */
	class FileListControl extends  ListControl<File>
	{
		private FileRenderer m_renderer=null;
		public FileListControl(JList list)
		{
			super(list);
			m_renderer = new FileRenderer();
			list.setCellRenderer(m_renderer);
		}
		
		/**
		 * Returns this so the call can be chained in a field initializer, as m_folgende_list does;
		 * afterwards every row is rendered with the follow-page text.
		 */
		public FileListControl SetFolgeseite()
		{
			m_renderer.SetFolgeseite();
			return this;
		}
	}
	/**
	 * Renders a File row as HTML text with its size; m_folgende_list switches it from numbered
	 * page labels to the single follow-page label.
	 */
	class FileRenderer extends DefaultListCellRenderer
	{

		public String SEITE_RENDER_HTML=
		"<html><p style=\"margin-top:6px;margin-bottom:6px;\">%s. Seite<span style=\"font-size:0.9em; color:#666666;\"> &nbsp;(Größe: %s)</span></p></html>";

		public String FOLGESEITE_RENDER_HTML=
		"<html><p style=\"margin-top:6px;margin-bottom:6px;\">Folgeseiten<span style=\"font-size:0.9em; color:#666666;\"> &nbsp;(Größe: %s)</span></p></html>";

		private boolean m_folgeseite=false;
		
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
		{		
			JLabel render_label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			File file = (File)value;
			if (file!=null)
			{
				if (!m_folgeseite)
				{
					// Page numbers are one-based, so the row at index 0 shows "1. Seite" followed
					// by the file size formatted by GetMegaByteOrKiloByte.
					String render_text = StringHelper.Format(SEITE_RENDER_HTML, (index+1), StringHelper.GetMegaByteOrKiloByte(file.length()));								
					render_label.setText(render_text);						
				}
				else
				{
					String render_text = StringHelper.Format(FOLGESEITE_RENDER_HTML, StringHelper.GetMegaByteOrKiloByte(file.length()));
					render_label.setText(render_text);
				}
				render_label.setVerticalAlignment(SwingConstants.TOP);
				render_label.setHorizontalTextPosition(SwingConstants.RIGHT);
				render_label.setVerticalTextPosition(SwingConstants.TOP);
				render_label.setIconTextGap(9);
			}

			if (isSelected) 
			{
				render_label.setBackground(SwingColorHelper.TABLE_SELECTION_COLOR);
				render_label.setOpaque(true);
			}

			// Border, text colour and alternating background are applied to every row, including
			// null values, so the rows look alike.
			render_label.setBorder(new EmptyBorder(6, 6, 6, 6));
			render_label.setForeground(Color.black);

			// Even indices (0, 2, …) get one background shade and odd ones the other; the
			// selection state is passed so that selected rows keep the selection colour.
			RenderHelper.PaintAlternateBackground(render_label, this.getGraphics(), (index%2==0), isSelected);

			return render_label;
		}	
		
		public void SetFolgeseite()
		{
			m_folgeseite = true;
		}
		
		@Override
		public int getWidth()
		{
			return super.getWidth();
		}
		
		/**
		 * A fixed height of 50 pixels for the renderer, whatever its content.
		 */
		@Override
		public int getHeight()
		{
			return 50;
		}
		
	}

	NumberEditControl m_top_margin = new NumberEditControl(fm_topmargin);
	NumberEditControl m_bottom_margin = new NumberEditControl(fm_bottommargin);
	NumberEditControl m_left_margin = new NumberEditControl(fm_leftmargin);
	NumberEditControl m_right_margin = new NumberEditControl(fm_rightmargin);
	
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
	ButtonControl m_test_button = new ButtonControl(fm_TestButton);
	
	CheckBoxControl m_no_brief_button = new CheckBoxControl(fm_KeineBriefCheck);
	
	ComponentControl<JComponent> m_position_panel =  new ComponentControl(fm_PosPanel);
	
	ButtonControl m_fest_hinzu_button = new ButtonControl(fm_FestHinzu);
	ButtonControl m_fest_entfernen_button = new ButtonControl(fm_FestEntfernen);

	ButtonControl m_folgende_hinzu_button = new ButtonControl(fm_FolgendeHinzu);
	ButtonControl m_folgende_entfernen_button = new ButtonControl(fm_FolgendeEntfernen);
	
	ButtonControl m_fest_up_button = new ButtonControl(fm_FestAuf);
	ButtonControl m_fest_down_button = new ButtonControl(fm_FestAb);

	FileListControl m_fest_list = new FileListControl(fm_FesteFileList);
	FileListControl m_folgende_list = new FileListControl(fm_FolgeneFileList).SetFolgeseite();

	/**
	 * Start folder for both file choosers; each add handler sets it to the folder of the last
	 * chosen file.
	 */
	String m_last_dir = Config.GetHomeDir();

	/**
	 * Reentrancy guard: clearing one list's selection fires the other list's selection handler,
	 * which returns at once while this is true.
	 */
	private boolean m_no_message = false;
	
	/**
	 * PDF used by the test action; while it is null, OnTestPdf does nothing.
	 */
	private File m_test_pdf = null;
	
	/**
	 * Manual start-up: initialises the thread pool and Swing style, builds a param from three page
	 * images and one follow-page image, shows the dialog, and on OK saves the edited param as a
	 * zip in the work directory.
	 */
	public static void main(String[] args) throws Exception
	{
		ZenlatroThreadPoolHelper.Init();

		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		
		File docx_file = new File("/Users/testuser/Pictures/brief.docx");
		File pdf_file = new File("/Users/testuser/Pictures/brief.pdf");
		
		File erste_seite = new File("/Users/testuser/Pictures/brief1.png");
		File zweite_seite = new File("/Users/testuser/Pictures/brief2.png");
		File dritte_seite = new File("/Users/testuser/Pictures/brief3.png");
		File folgeseite = new File("/Users/testuser/Pictures/brief_folgende.png");
		
		assert(erste_seite.exists()==true);
		assert(zweite_seite.exists()==true);
		assert(dritte_seite.exists()==true);
		assert(folgeseite.exists()==true);

		BackgroundImageParam param = new BackgroundImageParam();
		
		param.SetTempDir(FileHelper.GetUniqueTempDir("userimage"));

		param.ImportSeitenImages(ListHelper.GetList(erste_seite, zweite_seite, dritte_seite), folgeseite);
		
		BearbeiterBriefImageDialog dialog = new BearbeiterBriefImageDialog();
		dialog.SetBackgroundImageParam(param);
		dialog.SetTestPdfFile(pdf_file);
		
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			BackgroundImageParam neu = dialog.GetBackgroundImageParam();
			neu.SaveAndZip(new File(Config.GetWorkDir()+"/image_param.zip"));
		}
		ZenlatroThreadPoolHelper.Exit();
		System.exit(0);
	}

	/**
	 * Stores the PDF and shows the test button, which InitPage hides.
	 */
	public void SetTestPdfFile(File pdf_file)
	{
		m_test_pdf = pdf_file;
		m_test_button.SetVisible(true);
	}
	
	/**
	 * A PDF is used directly. Any other suffix is converted on a pool thread, and the button only
	 * appears once the conversion has finished.
	 */
	public void SetTestDocFile(File doc_file)
	{
		if (FileHelper.GetSuffix(doc_file).equalsIgnoreCase("pdf"))
			SetTestPdfFile(doc_file);
		else
			ZenlatroThreadPoolHelper.AddTask(()->ConvertTestDoc(doc_file));
	}
	
	/**
	 * Runs off the GUI thread. The converted temp PDF is handed back through RunInGuiThread so the
	 * button is changed on the event thread. On failure the error is only logged and the test
	 * button stays hidden.
	 */
	private void ConvertTestDoc(File doc_file)
	{
		try(DocConvertHelper dochelper = new DocConvertHelper()) {
			File pdf_file = FileHelper.GetUniqueTempFile("pdfdoc", "pdf");
			dochelper.Convert(doc_file, pdf_file);
			UserInterfaceSwing.RunInGuiThread(()->SetTestPdfFile(pdf_file));
		} catch (Exception e) {
			LogHelper.Error(e);
		}
	}
	
	/**
	 * The param is built here on the GUI thread, because it reads the controls. Only the PDF
	 * rendering runs as a pool task. The button stays disabled until TestAndOpen or the
	 * IOException branch sets it back.
	 */
	public void OnTestPdf()
	{
		if (m_test_pdf != null)
		{
			try {
				m_test_button.SetText("warten ..").SetEnabled(false);
				
				BackgroundImageParam param = GetBackgroundImageParam();
				File pdf_file = FileHelper.GetUniqueFile(Config.GetTempDir(), "vorschau.pdf");
				ZenlatroThreadPoolHelper.AddTask(()->TestAndOpen(param,pdf_file));
			} catch (IOException e) {
				m_test_button.SetText("Testen").SetEnabled(true);
				SwingMessageDialog.Error(e);
			}
		}
	}
	
	/**
	 * Writes m_test_pdf with the background applied into pdf_file and opens it. The button is set
	 * back on the GUI thread whether or not this succeeded.
	 */
	public void TestAndOpen(BackgroundImageParam param, File pdf_file)
	{
		try {
			PdfFileHelper.AddBackgroundImage(m_test_pdf, pdf_file, param);
			ZenlatroDesktopHelper.Open(pdf_file);
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
		}
		UserInterfaceSwing.RunInGuiThread(()->
		{
			m_test_button.SetText("Testen").SetEnabled(true);
		});
	}
	
	public BearbeiterBriefImageDialog()
	{
		InitPage();
		SetFrameTitel("Briefkopf-Hintergrund bearbeiten");
		SetToolbarHeight(24);
	}
	
	/**
	 * All four margins accept 0 to 200. The handler names given here must match the public methods
	 * below, because they are connected by string.
	 */
	private void InitPage()
	{
		m_top_margin.SetRange(0, 200);
		m_bottom_margin.SetRange(0, 200);
		m_left_margin.SetRange(0, 200);
		m_right_margin.SetRange(0, 200);
		
		
		SetOkButton(fm_OkButton);
		m_cancel_button.ConnectClicked(this,"Reject");
		m_ok_button.ConnectClicked(this, "Accept");	
		
		m_test_button.SetVisible(false);
		m_test_button.ConnectClicked(this, "OnTestPdf()");
		
		m_fest_hinzu_button.ConnectClicked(this,"OnFestHinzu()");
		m_fest_entfernen_button.ConnectClicked(this,"OnFestEntfernen()");		

		m_fest_up_button.ConnectClicked(this,"OnFestUp()");
		m_fest_down_button.ConnectClicked(this,"OnFestDown()");
		
		m_fest_list.ConnectSelectionChanged(this,"OnFestSelectionChanged()", File.class);
		m_fest_list.ConnectDoubleClicked(this,"OnFestDoppelklick()");
		
		m_folgende_list.ConnectSelectionChanged(this, "OnFolgendeSelectionChanged()", File.class);
		m_folgende_list.ConnectDoubleClicked(this, "OnFolgendeDoppelklick()");
		
		m_folgende_hinzu_button.ConnectClicked(this,"OnFolgendeHinzu()");
		m_folgende_entfernen_button.ConnectClicked(this,"OnFolgendeEntfernen()");
		
		// Shown while the page list is empty; CheckButtons later switches it depending on whether
		// a follow-page image exists.
		m_fest_list.InitMessagePane();
		m_fest_list.SetLeerText("Nicht konfiguriert");

		CheckButtons();
	}

	/**
	 * Fills the controls from param and replaces both lists. Only GetFolgeseitenFile is added to
	 * the follow list, so it holds at most that one entry.
	 */
	public void SetBackgroundImageParam(BackgroundImageParam param)
	{
		Insets inset =param.GetInsets();
		m_bottom_margin.SetValue(inset.bottom);
		m_top_margin.SetValue(inset.top);
		m_right_margin.SetValue(inset.right);
		m_left_margin.SetValue(inset.left);
		
		m_folgende_list.ClearObjectSet();
		m_fest_list.ClearObjectSet();
		
		m_fest_list.SetObjectList(param.GetSeitenFileList());
		m_folgende_list.AddObject(param.GetFolgeseitenFile());
		
		m_no_brief_button.SetChecked(param.IsNoBriefVersand());

		CheckButtons();
	}

	/**
	 * Every call creates a new unique temp directory and imports the listed files into a new
	 * param. SetInsets takes top, left, bottom, right in that order. Only the first follow-list
	 * entry is used.
	 */
	public BackgroundImageParam GetBackgroundImageParam() throws IOException
	{
		String temp_dir = FileHelper.GetUniqueTempDir("userimage");
		BackgroundImageParam param = new BackgroundImageParam();
		param.SetTempDir(temp_dir);
		param.SetInsets(m_top_margin.GetValue(),m_left_margin.GetValue(),m_bottom_margin.GetValue(),m_right_margin.GetValue());
		param.SetNoBriefVersand(m_no_brief_button.IsChecked());
		param.ImportSeitenImages(m_fest_list.GetObjectList(),m_folgende_list.GetFirstObject());
		return param;
	}
	
	private void FilesUmbennenen()
	{
	}
	
	public void OnFestDoppelklick()
	{
		File selected=m_fest_list.GetSelectedObject();
		if (selected != null)
		{
			try {
				ZenlatroDesktopHelper.Open(selected);
			} catch (IOException e) {
				SwingMessageDialog.Error(e);
			}
		}
	}
	
	/**
	 * An empty string from the chooser means cancel. After adding, the page selection handler runs
	 * to clear the other list's selection before the new file is selected.
	 */
	public void OnFestHinzu()
	{
		String hinzu_file = SwingFileHelper.GetOpenFileName(m_last_dir, "Bitte wählen Sie ein Hintergrundbild","png");	
		if (!hinzu_file.isEmpty())
		{
			File bild_file = new File(hinzu_file);
			
			m_fest_list.AddObject(bild_file);
			
			m_last_dir = FileHelper.GetPath(hinzu_file);
			OnFestSelectionChanged();
			m_fest_entfernen_button.SetEnabled(true);
			m_fest_list.SetSelectedObject(bild_file);
		}
	}
	
	/**
	 * The selection moves to the neighbouring entry before removal, so that entry stays selected
	 * after the file is taken out.
	 */
	public void OnFestEntfernen()
	{
		File selected = m_fest_list.GetSelectedObject();
		if (selected!=null)
		{
			m_fest_list.SelectNextObject();
			m_fest_list.RemoveObject(selected);
		
			CheckButtons();
		}
	}
	
	/**
	 * Shows the selected page image in the preview, or clears it when nothing is selected, and
	 * then updates the up/down buttons.
	 */
	public void OnFestSelectionChanged()
	{
		// verhindert, dass sich die beiden Listen gegenseitig die Auswahl zuruecksetzen
		if (m_no_message)
			return;
		m_no_message=true;
		m_folgende_list.ClearSelection();
		File selected = m_fest_list.GetSelectedObject();
		if (selected!=null)
			fm_PreivewLabel.SetImage(selected);
		else
			fm_PreivewLabel.SetImage((File)null);
		m_no_message=false;
		
		CheckUpDownButtons();
	}
	
	/**
	 * Adding is only possible while the follow list is empty, because CheckButtons enables this
	 * button only then; so the list never gets a second entry through this button.
	 */
	public void OnFolgendeHinzu()
	{
		String hinzu_file = SwingFileHelper.GetOpenFileName(m_last_dir, "Bitte wählen Sie ein Hintergrundbild","png");	
		if (!hinzu_file.isEmpty())
		{
			File bild_file = new File(hinzu_file);
			m_folgende_list.AddObject(bild_file);
			m_last_dir= FileHelper.GetPath(hinzu_file);
			
			OnFolgendeSelectionChanged();			
			m_folgende_list.SetSelectedObject(bild_file);
			
			CheckButtons();
		}
	}
	
	/**
	 * Removes the first, and only, follow-page entry whether or not it is selected, then clears
	 * the preview by way of the selection handler.
	 */
	public void OnFolgendeEntfernen()
	{
		File folgende = m_folgende_list.GetFirstObject();
		if (folgende!=null)
		{
			m_folgende_list.RemoveObject(folgende);
			m_folgende_list.ClearSelection();
			OnFolgendeSelectionChanged();
			CheckButtons();
		}
	}
	
	/**
	 * Reselects the moved file so that further moves and the up/down button state keep following
	 * it.
	 */
	public void OnFestUp()
	{
		File selected = m_fest_list.GetSelectedObject();
		m_fest_list.MoveUp(selected);
		m_fest_list.SetSelectedObject(selected);
	}
	
	public void OnFestDown()
	{
		File selected = m_fest_list.GetSelectedObject();
		m_fest_list.MoveDown(selected);
		m_fest_list.SetSelectedObject(selected);
	}
	
	public void OnFolgendeDoppelklick()
	{
		File selected=m_folgende_list.GetSelectedObject();
		if (selected != null)
		{
			try {
				ZenlatroDesktopHelper.Open(selected);
			} catch (IOException e) {
				SwingMessageDialog.Error(e);
			}

		}
	}	
	
	/**
	 * Mirror of OnFestSelectionChanged: clears the page list's selection under the same guard and
	 * previews the follow-page image.
	 */
	public void OnFolgendeSelectionChanged()
	{
		if (m_no_message)
			return;
		m_no_message=true;
		m_fest_list.ClearSelection();
		File selected = m_folgende_list.GetSelectedObject();
		if (selected!=null)
			fm_PreivewLabel.SetImage(selected);
		else
			fm_PreivewLabel.SetImage((File)null);
		m_no_message=false;
		
		CheckUpDownButtons();
	}
	
	/**
	 * Recomputes button states and the empty text from list contents. With a follow-page image an
	 * empty page list reads "Alle Seiten", otherwise "Nicht konfiguriert".
	 */
	public void CheckButtons()
	{
		m_fest_entfernen_button.SetEnabled(!m_fest_list.IsEmpty());
		m_folgende_entfernen_button.SetEnabled(!m_folgende_list.IsEmpty());
		
		m_folgende_hinzu_button.SetEnabled(m_folgende_list.IsEmpty());
		
		if (m_folgende_list.IsEmpty())
		{
			m_fest_list.SetLeerText("Nicht konfiguriert");
			m_fest_list.CheckLeerText();
		}
		else
		{
			m_fest_list.SetLeerText("Alle Seiten");
			m_fest_list.CheckLeerText();
		}
		
		if (m_folgende_list.IsEmpty() && m_fest_list.IsEmpty())
		{
			fm_PreivewLabel.SetImage((File)null);
			fm_PreivewLabel.repaint();
		}
		
		CheckUpDownButtons();

	}
	
	/**
	 * Compares by reference against the first and last entries. With three files and the first
	 * selected, only down is enabled. With a single file, first and last are the same, so both are
	 * disabled.
	 */
	public void CheckUpDownButtons()
	{
		File selected = m_fest_list.GetSelectedObject();
		
		if (!m_fest_list.IsEmpty() && selected!=null)
		{
			File first = m_fest_list.GetObjectAtIndex(0);
			File last = m_fest_list.GetObjectAtIndex(m_fest_list.GetSize()-1);
			
			m_fest_down_button.SetEnabled(selected!=last);
			m_fest_up_button.SetEnabled(selected!=first);
		}
		else
		{
			m_fest_down_button.SetEnabled(false);
			m_fest_up_button.SetEnabled(false);
		}
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo) 
	{		
	}
}
