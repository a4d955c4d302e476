package de.zenlatro.jpa.network.rmi;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import jakarta.jms.JMSException;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.jms.XSessionHelper;
import de.zenlatro.jpa.network.helper.DataInfo;

/**
 * Messages to the services (SERVICE_APP, SERVICE_MAIL, SERVICE_BEA, ...), carried by the message broker to the
 * queue of the service's name; a service that does not answer in time gives no answer (null; an empty DataInfo to a
 * response_call), an error the service answers is thrown by the future's get (ExecutionException).
 */
public class MessageClientHelper
{
	private static final long TIMEOUT_MS = 10000;

	/** Sends the message; the service's answer is not awaited. */
	public static void SendMessageToService(String service, String message, DataInfo data) throws Exception
	{
		XSessionHelper.Send(service, new RMIMessageParam(service, message, data), TIMEOUT_MS);
	}

	/** Sends the message; the answer (or an empty one) goes to response_call on the event thread. */
	public static void SendMessageToService(String service, String message, DataInfo data, Consumer<RMIMessageParam> response_call) throws Exception
	{
		GetSendMessageToService(service, message, data, TIMEOUT_MS).exceptionally(e -> null).thenAccept(
				antwort -> SwingUtilities.invokeLater(() -> response_call.accept(new RMIMessageParam(service, message, antwort == null ? new DataInfo() : antwort))));
	}

	/** The answer of the service to the message, waited for up to timeout_ms on a pool thread; null without answer, its error as error. */
	public static CompletableFuture<DataInfo> GetSendMessageToService(String service, String message, DataInfo data, long timeout_ms)
	{
		Antwort ergebnis = new Antwort();
		CompletableFuture.runAsync(() -> {
			try
			{
				Object antwort = XSessionHelper.Request(service, new RMIMessageParam(service, message, data), timeout_ms);
				ergebnis.complete(antwort instanceof RMIMessageParam param ? param.getData() : antwort instanceof DataInfo d ? d : null);
			}
			catch (TimeoutException | JMSException e)
			{
				LogHelper.LogError(service + " " + message + ": " + e.getMessage());
				ergebnis.complete(null);
			}
			catch (Exception e)
			{
				ergebnis.completeExceptionally(e);
			}
		});
		return ergebnis;
	}

	/** The future of an answer: get reports the service's error with the service's own text. */
	private static class Antwort extends CompletableFuture<DataInfo>
	{
		@Override
		public DataInfo get() throws InterruptedException, ExecutionException
		{
			try
			{
				return super.get();
			}
			catch (ExecutionException e)
			{
				throw new ExecutionException(e.getCause().getMessage(), e.getCause());
			}
		}
	}
}
