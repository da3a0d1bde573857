/*
 * Holds host and port pairs for the app, IM and game servers plus an environment label. Ports are
 * plain ints with no range check and default to 0.
 */
package com.torlatro.poker.model;

import java.io.Serializable;

public class ServerConfig implements Serializable {

	private String environment;

	private String appHost;

	private int appPort;

	private String imHost;

	private int imPort;

	private String gameHost;

	private int gamePort;

	public String getEnvironment() {
		return environment;
	}

	public void setAppPort(int appPort) {
		this.appPort = appPort;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public String getAppHost() {
		return appHost;
	}

	public void setImPort(int imPort) {
		this.imPort = imPort;
	}

	public void setAppHost(String appHost) {
		this.appHost = appHost;
	}

	public int getAppPort() {
		return appPort;
	}

	public void setImHost(String imHost) {
		this.imHost = imHost;
	}

	public String getImHost() {
		return imHost;
	}

	public int getImPort() {
		return imPort;
	}

	@Override
	public String toString() {
		// Puts each host and port pair on its own line; the environment label is left out.
		return "appHost = " + appHost + ", appPort = " + appPort
				+ "\nimHost = " + imHost + ", imPort = " + imPort
				+ "\ngameHost = " + gameHost + ",gamePort = " + gamePort;
	}

}
