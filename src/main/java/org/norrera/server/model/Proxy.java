package org.norrera.server.model;

/**
 * One proxy of the server's list, as Gson reads it from the server and writes it to the history.
 */
public class Proxy {
    private String server;
    private int port;
    private String user;
    private String pass;
    private String secret;
    private String hash;
    private String provider;

    public String getServer() {
        return server;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public String getPass() {
        return pass;
    }

    public String getSecret() {
        return secret;
    }

    public String getHash() {
        return hash;
    }

    public String getProvider() {
        return provider;
    }
}
