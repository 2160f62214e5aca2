// Stand-in for Tingyun (NetworkBench) APM: returns the connection that URL.openConnection() gave, untraced.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
