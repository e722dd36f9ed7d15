/*
 * Plain data holder for one finished quiz result: the counts of correct answers and total
 * questions, a percentage value, a time value and display strings. toString prints the counts,
 * name, parcent and time, and leaves out id, date and image.
 */
package ixvofen.guruquiz_WAEC_physics.model;

public class QuizScore {

	private String examName = "";
	private String quizDate = "";
	private String examImage = "";
	private int correctAns = 0;
	/**
	 * parcent keeps whatever the setter was given; nothing here computes it from correctAns and
	 * totalQuestions or checks its range.
	 */
	private int parcent = 0;
	/**
	 * time is a bare int, and this class does not fix its unit.
	 */
	private int time = 0;
	private int totalQuestions = 0;
	/**
	 * id stays 0 until setId is called.
	 */
	private int id = 0;
	/**
	 * @return the examImage
	 */
	public String getExamImage() {
		return examImage;
	}
	/**
	 * @param examImage the examImage to set
	 */
	public void setExamImage(String examImage) {
		this.examImage = examImage;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	
	public String getQuizDate() {
		return quizDate;
	}
	public void setQuizDate(String quizDate) {
		this.quizDate = quizDate;
	}
	public String getExamName() {
		return examName;
	}
	public void setExamName(String examName) {
		this.examName = examName;
	}
	public int getCorrectAns() {
		return correctAns;
	}
	public void setCorrectAns(int correctAns) {
		this.correctAns = correctAns;
	}
	public int getParcent() {
		return parcent;
	}
	public void setParcent(int parcent) {
		this.parcent = parcent;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public int getTotalQuestions() {
		return totalQuestions;
	}
	public void setTotalQuestions(int totalQuestions) {
		this.totalQuestions = totalQuestions;
	}
	@Override
	public String toString() {
		return "QuizScore [correctAns=" + correctAns
				+ ", examName=" + examName
				 + ", parcent=" + parcent
				+ ", time=" + time + ", totalQuestions="
				+ totalQuestions + "]";
	}
	
}
