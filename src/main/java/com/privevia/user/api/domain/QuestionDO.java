/*
 * A security question with its server id; toString gives just the text.
 */
package com.privevia.user.api.domain;

import java.io.Serializable;

public class QuestionDO implements Serializable {
    public int id;
    public String question;

    @Override
    public String toString() {
        return question;
    }
}
