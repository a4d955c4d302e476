/*
 * Defragments the database file and picks a mode from the environment and the arguments. The
 * installer and regular modes both redirect System.out and System.err into the dialog's log pane.
 * They disable the cancel button while DBCheckHelper.DefragmentDatabase writes the source into a
 * fresh target, then re-enable it as Schließen on success or Abbruch on failure. Each mode that
 * reaches its end calls System.exit.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.ParamHelper;
import de.zenlatro.core.helper.DefragmentHelperCore;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.EventQueue;
import java.io.File;
import java.io.PrintStream;

import persistent.hilfsklassen.DBCheckHelper;

public class DefragmentHelper extends DefragmentHelperCore
{
	/**
	 * All modes run on the calling thread, so the Swing event thread stays free to paint the
	 * dialog.
	 */
	public static void main( String[] args )
	{
		ParamHelper		param_helper = new ParamHelper(args);
		
		// Docker takes priority over the "install" argument, and every other case opens a file
		// chooser.
		if (Config.IsDocker())
		{
			StartDockerDefragment();
		}
		else
		if (param_helper.IsKey("install"))
		{
			StartInstallerDefragment();
		}
		else
		{
			StartRegularDefragment();
		}
	}
	
	/**
	 * Works in place: the live file is moved aside to a timestamped copy, and that copy is the
	 * source while the original path becomes the target.
	 */
	private static void StartInstallerDefragment()
	{
		// Zuerst pürfen, ob gemacht werden muss:
		
		if(!DoesUpdateRequireDefragmentation())
		{
			return;
		}
		
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		
		DefragmentDialog.ShowInstallDialog();
		
		// Must follow ShowInstallDialog, because GetOutStream returns null without a dialog. From
		// here on, printed text goes to the log pane.
		System.setOut((PrintStream) DefragmentDialog.GetOutStream());
		System.setErr((PrintStream) DefragmentDialog.GetOutStream());
			
		String database = ServerConfig.GetConfig().GetDataDir()+"/db/anwalt.objectdb";
		MyCalendar jetzt = MyCalendar.currentDateTime();
		// The copy's name is built from the current date, hour and minute, in the same folder, for
		// example anwalt_copy_<date>_<hour>_<minute>.objectdb. Two runs within one minute produce
		// the same name.
		String copy_database = FileHelper.GetPath(database) + StringHelper.Format("/anwalt_copy_%s_%s_%s.objectdb", jetzt.GetDatumKurz(), jetzt.GetHour(), jetzt.GetMinute());
		
		System.out.print("move database to: " + FileHelper.GetName(copy_database) + " ... " );
		// If the move fails, nothing has been changed yet, so the method returns before
		// defragmenting and without calling System.exit.
		if (!FileHelper.MoveFile(new File(database), new File(copy_database)))
		{
			System.out.println("failed");
			System.out.println("Datenbank konnte nicht temporär verschoben werden.");
			System.out.println("Bitte führen Sie das Defragmentieren nach dem Update manuell durch.");
		
			return;
		}
		
		System.out.println("ok");
		System.out.println();
		System.out.println("start defragment database");
		System.out.println();
		
		// Keeps the cancel button disabled, with the wait hint shown, while the database is
		// written.
		DefragmentDialog.SetAbbruchButton("Abbruch", false);
		
		try
		{
			DBCheckHelper.DefragmentDatabase(copy_database, database);
			
			DefragmentDialog.SetAbbruchButton("Schließen", true);
		
			System.out.println();
			System.out.println("defragment database finished");
			
			// Clears the stored defragmentation flag only on success, so the flag stays set after
			// a failure.
			ServerConfig.GetConfig().ClearDefragmentation();
		}
		catch (Throwable e)
		{
			// In this path the partial target is removed and the moved copy is moved back.
			new File(database).delete();
			if (!FileHelper.MoveFile(new File(copy_database), new File(database)))
			{
				System.out.println("restore database failed: " + copy_database);
			}
			// Catching Throwable means the restore above also runs for errors, not only for
			// exceptions.
			SwingMessageDialog.Error(e);
			DefragmentDialog.SetAbbruchButton("Abbruch", true);
			
			System.out.println();
			System.out.println("defragment database abort");
			System.out.println(e.getLocalizedMessage());
		}
		
		// Both the success and the failure outcome end the process here.
		SwingBasic.Exit();
		System.exit(0);
	}
	
	/**
	 * Writes a user-chosen file into a new file beside it, and the source file is not moved or
	 * changed here.
	 */
	private static void StartRegularDefragment()
	{
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		
		String vorschlag_database = ServerConfig.GetConfig().GetDataDir()+"/db/anwalt.objectdb";
		String database = SwingFileHelper.GetOpenFileName(vorschlag_database, "Datenbankfile auswählen", "objectdb");
		// With an empty file name no dialog is shown and the process exits straight away.
		if (!database.isEmpty())
		{
			DefragmentDialog.ShowUpdateDialog();
		
			System.setOut((PrintStream) DefragmentDialog.GetOutStream());
			System.setErr((PrintStream) DefragmentDialog.GetOutStream());
		
			MyCalendar jetzt = MyCalendar.currentDateTime();
			String pure_name = FileHelper.GetPureFileName(database);
			// The target is placed in the source's folder, and its name combines the source's pure
			// file name with the date, hour and minute.
			String neu_database = FileHelper.GetPath(database) + StringHelper.Format("/defrag_%s_%s_%s_%s.objectdb", pure_name, jetzt.GetDatumKurz(), jetzt.GetHour(), jetzt.GetMinute());
			
			System.out.println("source is: "+database);
			System.out.println("target is: "+neu_database);
			System.out.println();
		
			System.out.println("start defragment database");
			System.out.println();
		
			DefragmentDialog.SetAbbruchButton("Abbruch", false);
		
			try
			{
				DBCheckHelper.DefragmentDatabase(database, neu_database);
				
				DefragmentDialog.SetAbbruchButton("Schließen", true);
			
				System.out.println();
				System.out.println("defragment database finished");
			}
			catch (Throwable e)
			{
				// Only a message is shown on failure. The code deletes nothing, so any partly
				// written target file stays in place.
				SwingMessageDialog.Error(e);
				DefragmentDialog.SetAbbruchButton("Abbruch", true);
				
				System.out.println();
				System.out.println("defragment database abort");
				System.out.println(e.getLocalizedMessage());
			}
		}
	
		SwingBasic.Exit();
		System.exit(0);
	}

}
