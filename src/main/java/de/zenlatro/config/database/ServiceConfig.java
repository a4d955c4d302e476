package de.zenlatro.config.database;

/**
 * Settings of a service process that connects to the server: host, port, reconnect and wait times, and
 * whether the service runs on this machine.
 */
public abstract class ServiceConfig extends ConfigFile {

	protected ServiceConfig(String dateiname) { super(dateiname); }

	public String GetRemoteServerHost() { return IsKey("REMOTE_HOST") ? GetKeyText("REMOTE_HOST") : "localhost"; }
	public void SetRemoteServerHost(String host) { SetKeyText("REMOTE_HOST", host); }
	public int GetRemoteServerPort() { return GetInt("REMOTE_PORT", de.zenlatro.core.config.LocalConfig.GetAnwaltPort()); }
	public void SetRemoteServerPort(Object port) { SetKeyText("REMOTE_PORT", String.valueOf(port)); }
	public int GetReconnectionTimeMinuten() { return GetInt("RECONNECTION_TIME", 5); }
	public void SetReconnectionTimeMinuten(Object minuten) { SetKeyText("RECONNECTION_TIME", String.valueOf(minuten)); }
	public int GetWaitTimeMinuten() { return GetInt("WAIT_TIME", 10); }
	public void SetWaitTimeMinuten(Object minuten) { SetKeyText("WAIT_TIME", String.valueOf(minuten)); }
	public void SetService(boolean service) { SetBool("SERVICE", service); }
	protected boolean IsService() { return GetBool("SERVICE", false); }
}
