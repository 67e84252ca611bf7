package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Holds one answer; the JSON keys "Section" and "Question" fill SectionNumber and QuestionNumber.
 */
public class Questionnair {
    @a
    @c_2("Section")
    String SectionNumber;
    @a
    @c_2("Question")
    String QuestionNumber;
    @a
    @c_2("Answer")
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
