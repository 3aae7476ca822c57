/*
 * A stored security question id, its text and its answer, with plain getters; the snake_case field
 * names match the JSON keys, and toString prints all three, answer included.
 */
package com.privevia.user.api.domain;

import java.io.Serializable;

public class UserQaDO implements Serializable {
    public String question_id;
    public String question;
    public String answer;

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public String toString() {
        return "UserQaDO{question_id='" + question_id + "', question='" + question + "', answer='" + answer + "'}";
    }
}
