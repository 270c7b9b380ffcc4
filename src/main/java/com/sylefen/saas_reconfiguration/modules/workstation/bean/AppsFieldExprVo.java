/*
 * Holds an int compute type, a list of long operands and a double result. Only the result has a
 * setter; the type and operands change only through the public fields.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

public class AppsFieldExprVo implements Serializable {

    public int computeType;
    public List<Long> operandList;
    public double computeResult;

    public int getComputeType() {
        return computeType;
    }

    public List<Long> getOperandList() {
        return operandList;
    }

    public double getComputeResult() {
        return computeResult;
    }

    public void setComputeResult(double computeResult) {
        this.computeResult = computeResult;
    }
}
