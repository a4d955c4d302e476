package de.zenlatro.jpa.bea;

import java.io.File;
import java.util.function.Consumer;

import de.zenlatro.config.database.BeaConfig;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.jpa.network.Network;

import persistent.IObjectInfo;

/** Brings up the local beA service for the logged-in user: when this PC runs it (BeaConfig) and the user works with beA, the mailbox is logged in. */
public class LocalBeaStartHelper
{
	public static void LookupAndStartService(Consumer<Exception> on_error)
	{
		if (!BeaConfig.GetConfig().IsBeaService() || !BeaDocumentHelper.IsBeaBearbeiter()) return;
		Thread thread = new Thread(() -> {
			try
			{
				IObjectInfo bearbeiter = Network.GetClientManager().GetObjectInfoFromZenlatroUID(Network.GetAnmeldeUID());
				File zertifikat = FileHelper.GetUniqueTempFile("bea_zertifikat", "p12");
				bearbeiter.DownloadFile(23530, zertifikat);
				try
				{
					ILocalBeaHelper.get().CheckConnection(Network.GetAnmeldeUID(), zertifikat, bearbeiter.GetDatenText(16252));
				}
				finally
				{
					zertifikat.delete();
				}
			}
			catch (Exception e)
			{
				javax.swing.SwingUtilities.invokeLater(() -> on_error.accept(e));
			}
		}, "LocalBeaStart");
		thread.setDaemon(true);
		thread.start();
	}

	/** After the user's beA settings changed; errors are only logged. */
	public static void InitSilent()
	{
		LookupAndStartService(LogHelper::Error);
	}
}
