/*
 * Shows the print jobs held in the print basket as a single dialog instance that reloads whenever
 * QPtKorb objects change. ShowPrintJobDialog creates the instance if none exists and brings it to
 * the front. setVisible(true) subscribes to class state changes, and setVisible(false)
 * unsubscribes, clears the static instance and disposes the window. Selecting a job fills the
 * lower content table with its documents. Delete, Confirm and Print act on the selected job and
 * write the changes back through WorkflowVerwaltung; the resulting class change then triggers
 * LoadPrintJobs.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.verwaltung.WorkflowVerwaltung;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

import persistent.IObjectInfo;
import persistent.QPtKorb;
import persistent.facade.PrintJobParam;

public class PrintJobDialog extends Ui_PrintJobDialog implements ICallbackListener, WindowListener 
{
	/**
	 * Holds the open dialog; it is reset to null on hide and on windowClosed, so the next
	 * ShowPrintJobDialog call builds a fresh one.
	 */
	private static PrintJobDialog s_print_job_dialog = null;
	
	public static final int SPALTE_JOB_NUMMER = 0;
	public static final int SPALTE_JOB_NAME = 1;
	public static final int SPALTE_JOB_DOC_COUNT = 2;
	public static final int SPALTE_JOB_STATE = 3;
	public static final int SPALTE_JOB_DATUM = 4;
	/**
	 * The SPALTE_* constants are text flags, not column positions; the columns are added in
	 * display order Job, Datum, Bezeichnung, Inhalt, state.
	 */
	public class PrintJobTable extends MyAbstractTableModel<PrintJobParam>
	{
		public PrintJobTable(JTable table)
		{
			super(table);
			AddSpalte(new SpalteInfo("Job", SPALTE_JOB_NUMMER, 15, 60, 70));
			AddSpalte(new SpalteInfo("Datum", SPALTE_JOB_DATUM, 20, 80, 120));
			AddSpalte(new SpalteInfo("Bezeichnung", SPALTE_JOB_NAME, 35));
			AddSpalte(new SpalteInfo("Inhalt", SPALTE_JOB_DOC_COUNT, 10, 20, 60).SetAlignRight());
			AddSpalte(new SpalteInfo("", SPALTE_JOB_STATE, 0, 40, 40));
		}
		
		@Override
		public Object GetItemData(int rowIndex, int columnIndex)
		{
			PrintJobParam job = GetObjectAt(rowIndex);
			ISpalteInfo spalte = GetSpalteInfo(columnIndex);
			// A missing job yields null for every column instead of an empty string.
			if (job == null) return null;
			
			// Selects on the column's text flag. For example, display column 1 was added with
			// SPALTE_JOB_DATUM (4), so it shows the short creation date even though that constant
			// is 4.
			switch(spalte.GetTextFlag())
			{
				case SPALTE_JOB_NUMMER: return job.GetJobnummerText();
				case SPALTE_JOB_NAME: return job.m_jobname;
				// Inhalt is the number of entries in the job's document state map.
				case SPALTE_JOB_DOC_COUNT: return job.m_doc_state_map.size();
				case SPALTE_JOB_STATE: return "";
				case SPALTE_JOB_DATUM: return StringHelper.datum_ohne_zeit_kurz(job.m_create_date);									
			}
	
			return "";
		}
		
		@Override
		public Icon GetItemIcon(int rowIndex, int columnIndex)
		{
			PrintJobParam job = this.GetObjectAt(rowIndex);
			ISpalteInfo spalte = GetSpalteInfo(columnIndex);

			// Only the state column gets an icon. Status 1 and 2 share the ok icon, and any status
			// outside 0 to 4 returns null.
			if (spalte.GetTextFlag() == SPALTE_JOB_STATE)
			{
				switch(job.m_status)
				{
					case 0: return PixmapCache.GetIcon("printjob_open.png");
					case 1: return  PixmapCache.GetIcon("printjob_ok.png");
					case 2: return PixmapCache.GetIcon("printjob_ok.png");
					case 3: return  PixmapCache.GetIcon("printjob_error.png");
					case 4: return PixmapCache.GetIcon("printjob_error_ok.png");
				}
			}

			return null;

		}
	}


	PrintJobTable m_job_table = new PrintJobTable(fm_PrintJobTable);
	LazyTableControl m_job_content_table = new LazyTableControl(fm_JobContentTable);
	ButtonControl m_close_button = new ButtonControl(fm_CloseButton);
	ButtonControl m_delete_button = new ButtonControl(fm_DeleteButton);
	ButtonControl m_confirm_button = new ButtonControl(fm_ConfirmButton);
	ButtonControl m_print_button = new ButtonControl(fm_PrintButton);
	
	private IObjectInfo m_korb;
	
	/**
	 * A second call does not create another window; it only raises the existing one.
	 */
	public static void ShowPrintJobDialog()
	{
		if (s_print_job_dialog == null)
		{
			s_print_job_dialog = new PrintJobDialog();
			s_print_job_dialog.setVisible(true);
			
		}
		s_print_job_dialog.toFront();
	}
	
	private PrintJobDialog()
	{
		InitPage();
		// Jobs are loaded before the dialog is visible; the change subscription starts only when
		// ShowPrintJobDialog calls setVisible(true).
		LoadPrintJobs();
		this.setTitle("Druckaufträge verwalten");
		this.addWindowListener(this);
	}
	
	private void InitPage()
	{
		m_close_button.ConnectClicked(this, "OnClose()");
		m_delete_button.ConnectClicked(this, "OnDelete()");
		m_confirm_button.ConnectClicked(this, "OnConfirm()");
		m_print_button.ConnectClicked(this, "OnPrint()");
		
		m_job_content_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11301, 20, 80, 120));
		m_job_content_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 55));
		m_job_content_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Unterzeichner", 11305, 25, 0, 150));
		m_job_content_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 40, 40));
		m_job_content_table.SetIconFlag(3, 15736);
		
		m_job_table.AddSelectOnButton(m_delete_button);
		m_job_table.AddSelectOnButton(m_confirm_button);
		m_job_table.AddSelectOnButton(m_print_button);
		m_job_table.SetLeerText("Keine Printjobs");
		m_job_table.ConnectSelectionChanged(this, "OnSelectionChanged()");
	}

	private void LoadPrintJobs()
	{
		m_korb = WorkflowVerwaltung.GetPrintKorb();
		if(m_korb != null)
		{
			// The job list is read from the basket's data info under a fixed key and handed to the
			// table as is.
			List<PrintJobParam> job_list = m_korb.GetDataInfo(900220).GetPrintJobParamList();
			this.m_job_table.SetObjectList(job_list);
		}
		else
		{
			// Without a print basket, the table is emptied and its empty-table text is set to
			// "Kein Druckkörbchen" in place of "Keine Printjobs".
			this.m_job_table.ClearAll();
			this.m_job_table.SetLeerText("Kein Druckkörbchen");
		}
	}
	
	public void OnClose()
	{
		this.setVisible(false);
	}
	
	@Override
	public void setVisible(boolean visible)
	{
		// Subscribing on show and disconnecting on hide keeps the callback active only while the
		// dialog is visible.
		if (visible) Network.GetClientManager().ConnectClassStateChanged(this, QPtKorb.class);				
		else 
		{
			Network.GetClientManager().Disconnect(this);
			s_print_job_dialog = null;
		}
		super.setVisible(visible);
		// Hiding always disposes the window, so a hidden instance is never reused.
		if (!visible) dispose();
	}

	public void OnSelectionChanged()
	{
		PrintJobParam job = m_job_table.GetSelectedObject();
		if (job != null)
		{
			// With no selection, the content table is cleared rather than left showing the
			// previous job.
			m_job_content_table.SetObjectList(job.GetDocumentList());
		}
		else m_job_content_table.ClearAll();
	}

	protected static MessageInfo me_job_löschen(String job_nr)
	{
		String hinweis = String.format("Möchten Sie den Druckjob '%s' löschen? Dieser Vorgang kann nicht rückgängig gemacht werden.", job_nr);
		return new MessageInfo("Druckjob löschen", hinweis, "Löschen", "Abbruch", Modus.Frage);
	}

	public void OnDelete()
	{
		PrintJobParam job = m_job_table.GetSelectedObject();
		// The job is removed only when the first button ("Löschen") is chosen; any other answer
		// leaves it untouched.
		if (job != null && SwingMessageDialog.Do(this, me_job_löschen(job.GetJobnummerText())) == Ergebnis.Button1)
		{
			WorkflowVerwaltung.RemovePrintJob(m_korb, job);
		}
	}

	protected static MessageInfo me_job_confirm(String job_nr)
	{
		String hinweis = String.format("Bitte klicken Sie die Schaltfläche 'Bestätigen', wenn der Druckjob '%s' fehlerfrei gedruckt wurde.", job_nr);
		return new MessageInfo("Druckjob bestätigen", hinweis, "Bestätigen", "Abbruch", Modus.Frage);
	}

	public void OnConfirm()
	{
		PrintJobParam job = m_job_table.GetSelectedObject();
		if (job != null && SwingMessageDialog.Do(this, me_job_confirm(job.GetJobnummerText())) == Ergebnis.Button1)
		{
			// The job is removed from the basket first; its status is then set to 2 so the print
			// protocol entry records it as confirmed.
			WorkflowVerwaltung.RemovePrintJob(m_korb, job);
			job.m_status = 2;
			ProtokollVerwaltung.AddPrintProtokoll(job);
		}
	}
	
	public void OnPrint()
	{
		PrintJobParam job = m_job_table.GetSelectedObject();
		if (job != null)
		{
			// DruckePrintJob returns the job object, and that returned object is what
			// UpdatePrintJob writes back to the basket; afterwards the dialog is raised again.
			job = WorkflowVerwaltung.DruckePrintJob(job);
			WorkflowVerwaltung.UpdatePrintJob(m_korb, job);
			toFront();
		}
	}

	@Override
	public void OnObjectLockChanged(Collection<ZenlatroUID> lock_list, boolean lock) {}

	@Override
	public void OnObjectStateChanged(Collection<ZenlatroUID> uid) {}

	@Override
	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) {}

	@Override
	public void OnClassStateChanged(Collection<String> klasse)
	{
		// A class change reloads the whole job list through SwingBasic.Run instead of calling
		// LoadPrintJobs directly in the callback.
		SwingBasic.Run(() -> LoadPrintJobs());
	}

	@Override
	public void OnCallbackMessage(Collection<String> lock_list) {}

	@Override
	public void windowActivated(WindowEvent arg0)
	{
		this.fm_Toolbar.repaint();
	}

	@Override
	public void windowClosed(WindowEvent arg0)
	{
		// Also clears the static instance when the window closes without going through
		// setVisible(false).
		s_print_job_dialog = null;
	}

	@Override
	public void windowClosing(WindowEvent arg0)
	{
	}

	@Override
	public void windowDeactivated(WindowEvent arg0)
	{
		this.fm_Toolbar.repaint();
	}

	@Override
	public void windowDeiconified(WindowEvent arg0)
	{
	}

	@Override
	public void windowIconified(WindowEvent arg0)
	{
	}

	@Override
	public void windowOpened(WindowEvent arg0)
	{
	}
}
