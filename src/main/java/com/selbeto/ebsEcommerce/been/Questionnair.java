/*
 * Carries one questionnaire answer as three strings, which Gson reads and writes under the keys
 * "Section", "Question" and "Answer" rather than under the Java field names. The no-argument
 * constructor leaves all three null. The three-argument constructor takes section, question and
 * answer in that order. The fields have package access, so classes in this package can change them
 * without the setters.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Questionnair {
    @Expose
    @SerializedName("Section")
    String SectionNumber;
    @Expose
    @SerializedName("Question")
    String QuestionNumber;
    @Expose
    @SerializedName("Answer")
    String Answer;

    public Questionnair() {
    }

    public Questionnair(String sectionNumber, String questionNumber, String answer) {
        SectionNumber = sectionNumber;
        QuestionNumber = questionNumber;
        Answer = answer;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getQuestionNumber() {
        return QuestionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        QuestionNumber = questionNumber;
    }

    public String getSectionNumber() {
        return SectionNumber;
    }

    public void setSectionNumber(String sectionNumber) {
        SectionNumber = sectionNumber;
    }
}
