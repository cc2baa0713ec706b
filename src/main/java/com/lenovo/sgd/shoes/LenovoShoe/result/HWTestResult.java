/*
 * Holds the integer parameters from a hardware test and can render them as text.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Result;

import java.util.List;
import java.util.Locale;

public class HWTestResult extends Result {
    private List<Integer> parms = null;

    public HWTestResult(List<Integer> parms, int status) {
        super(244, status);
        this.parms = parms;
    }

    public List<Integer> getParams() {
        return this.parms;
    }

    public void setParms(List<Integer> parms) {
        this.parms = parms;
    }

    /**
     * Builds one CRLF-ended line per value, then prefixes the count, so two values give "Parameter
     * Count: 2 \r\n" followed by both lines. The list must not be null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0, n = this.parms.size(); i < n; i++) {
            builder.append("Parameter No" + i + ": ");
            builder.append(this.parms.get(i));
            builder.append("\r\n");
        }
        return String.format(Locale.getDefault(), "Parameter Count: %1$d \r\n%2$s", this.parms.size(), builder.toString());
    }
}
