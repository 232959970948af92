/*
 * Checked exception for form builder failures, with or without a message.
 */
package com.zendatro.formbuilder.exception;

public class FormBuilderException extends Exception {

    public FormBuilderException(String msg) {
        super(msg);
    }

    public FormBuilderException() {
        super();
    }

}
