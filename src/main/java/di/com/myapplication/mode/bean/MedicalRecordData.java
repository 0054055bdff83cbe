/*
 * Holds one user's basic medical record as plain fields, each with a getter and a setter, and
 * prints every field through toString. No setter checks its input, so any value is stored as
 * given, including null for the text fields.
 */
package di.com.myapplication.mode.bean;

/*基础病例*/
public class MedicalRecordData extends BaseBean {
    /**
     * uid and id are two separate int fields that default to 0 until set. A value of 0 therefore
     * cannot be told apart from one that was never filled in.
     */
    private int uid;
    private String symptom;//症状
    private String dietaryHabit;//饮食习惯
    private String exerciseSurvey;//运动情况
    private String laboratoryTests;//化验
    /**
     * Weight is kept as text, so any arithmetic on it needs the caller to parse it first and to
     * handle a null or non-numeric value.
     */
    private String weight;//体重
    private int id;//主键ID
    private String medicalHistory;//过往病史
    private String livingHabit;//生活习惯
    private String meals;//饮食
    /**
     * The date is held as an unparsed string, and this class neither formats nor checks it.
     */
    private String createDate;//创建时间、更改时间
    /**
     * Status is a String, so the valid and invalid states must be compared as text values rather
     * than as numbers.
     */
    private String status;//状态(1有效，0无效)

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getDietaryHabit() {
        return dietaryHabit;
    }

    public void setDietaryHabit(String dietaryHabit) {
        this.dietaryHabit = dietaryHabit;
    }

    public String getExerciseSurvey() {
        return exerciseSurvey;
    }

    public void setExerciseSurvey(String exerciseSurvey) {
        this.exerciseSurvey = exerciseSurvey;
    }

    public String getLaboratoryTests() {
        return laboratoryTests;
    }

    public void setLaboratoryTests(String laboratoryTests) {
        this.laboratoryTests = laboratoryTests;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMedicalHistory() {
        return medicalHistory;
    }

    public void setMedicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    public String getLivingHabit() {
        return livingHabit;
    }

    public void setLivingHabit(String livingHabit) {
        this.livingHabit = livingHabit;
    }

    public String getMeals() {
        return meals;
    }

    public void setMeals(String meals) {
        this.meals = meals;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "MedicalRecordData{" +
                "uid=" + uid +
                ", symptom='" + symptom + '\'' +
                ", dietaryHabit='" + dietaryHabit + '\'' +
                ", exerciseSurvey='" + exerciseSurvey + '\'' +
                ", laboratoryTests='" + laboratoryTests + '\'' +
                ", weight='" + weight + '\'' +
                ", id=" + id +
                ", medicalHistory='" + medicalHistory + '\'' +
                ", livingHabit='" + livingHabit + '\'' +
                ", meals='" + meals + '\'' +
                ", createDate='" + createDate + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
