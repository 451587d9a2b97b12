/*
 * Keeps a best score and an attempt count for each of 48 numbered formulas in the app's default
 * SharedPreferences, under keys built as "formula_nota_N" and "formula_tentativas_N" with N from 1
 * to 48. gravaNota writes both values to storage, while rNota and rTentativas read them straight
 * back from storage. carregaNotas copies the 48 stored scores into static fields, and rNotaGeral
 * averages those fields through media. Saving with gravaNota does not touch the static fields, so
 * an up-to-date average needs gravaNota, then carregaNotas, then rNotaGeral. All state is static
 * and shared by the whole process.
 */
package br.com.dranero.formuladebhaskara;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Every member is static, so the class is used without an instance and its fields act as
 * process-wide state. The static fields start at zero on each process start until carregaNotas
 * fills them. The persisted copy lives only in the default SharedPreferences for whatever Context
 * is passed in.
 */
public class Sistema{
    /**
     * In-memory copy of the stored value under "formula_nota_1", filled only by carregaNotas. The
     * same holds for nota2 through nota48, each matching the key with its own number. The average
     * in media reads these fields, not storage, so they can lag behind storage after gravaNota
     * until carregaNotas runs again.
     */
    public static int nota1 = 0;
    public static int nota2 = 0;
    public static int nota3 = 0;
    public static int nota4 = 0;
    public static int nota5 = 0;
    public static int nota6 = 0;
    public static int nota7 = 0;
    public static int nota8 = 0;
    public static int nota9 = 0;
    public static int nota10 = 0;
    public static int nota11 = 0;
    public static int nota12 = 0;
    public static int nota13 = 0;
    public static int nota14 = 0;
    public static int nota15 = 0;
    public static int nota16 = 0;
    public static int nota17 = 0;
    public static int nota18 = 0;
    public static int nota19 = 0;
    public static int nota20 = 0;
    public static int nota21 = 0;
    public static int nota22 = 0;
    public static int nota23 = 0;
    public static int nota24 = 0;
    public static int nota25 = 0;
    public static int nota26 = 0;
    public static int nota27 = 0;
    public static int nota28 = 0;
    public static int nota29 = 0;
    public static int nota30 = 0;
    public static int nota31 = 0;
    public static int nota32 = 0;
    public static int nota33 = 0;
    public static int nota34 = 0;
    public static int nota35 = 0;
    public static int nota36 = 0;
    public static int nota37 = 0;
    public static int nota38 = 0;
    public static int nota39 = 0;
    public static int nota40 = 0;
    public static int nota41 = 0;
    public static int nota42 = 0;
    public static int nota43 = 0;
    public static int nota44 = 0;
    public static int nota45 = 0;
    public static int nota46 = 0;
    public static int nota47 = 0;
    /**
     * Last of the 48 score fields. Adding a formula 49 would need a new field here, a new read in
     * carregaNotas, a new branch in gravaNota, rNota and rTentativas, and a new term in media, all
     * with matching key numbers.
     */
    public static int nota48 = 0;

    
    /**
     * Plain static int shared across the process. It starts at 0 and is not persisted by any
     * method in this class, so its value is lost when the process ends.
     */
    public static int formulaSelecionada;
    
    /**
     * Three static ints declared together, each starting at 0. Like formulaSelecionada, nothing in
     * this class saves them to SharedPreferences, so they only live for the life of the process.
     */
    public static int a, b, c;
    
    /**
     * Refreshes all 48 static score fields from storage in one pass, reading only scores and never
     * attempt counts. Call it before rNotaGeral whenever gravaNota may have changed a stored
     * score, because media reads these fields and not the preferences.
     */
    public static void carregaNotas(Context context){
        // One SharedPreferences handle serves all 48 reads, so they all come from the same default
        // preferences file of the given Context.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default 0 is what a formula that has never been saved yields. media then leaves it
        // out of the average, because it only counts values above zero.
        nota1 = preferences.getInt("formula_nota_1", 0);
        nota2 = preferences.getInt("formula_nota_2", 0);
        nota3 = preferences.getInt("formula_nota_3", 0);
        nota4 = preferences.getInt("formula_nota_4", 0);
        nota5 = preferences.getInt("formula_nota_5", 0);
        nota6 = preferences.getInt("formula_nota_6", 0);
        nota7 = preferences.getInt("formula_nota_7", 0);
        nota8 = preferences.getInt("formula_nota_8", 0);
        nota9 = preferences.getInt("formula_nota_9", 0);
        nota10 = preferences.getInt("formula_nota_10", 0);
        nota11 = preferences.getInt("formula_nota_11", 0);
        nota12 = preferences.getInt("formula_nota_12", 0);
        nota13 = preferences.getInt("formula_nota_13", 0);
        nota14 = preferences.getInt("formula_nota_14", 0);
        nota15 = preferences.getInt("formula_nota_15", 0);
        nota16 = preferences.getInt("formula_nota_16", 0);
        nota17 = preferences.getInt("formula_nota_17", 0);
        nota18 = preferences.getInt("formula_nota_18", 0);
        nota19 = preferences.getInt("formula_nota_19", 0);
        nota20 = preferences.getInt("formula_nota_20", 0);
        nota21 = preferences.getInt("formula_nota_21", 0);
        nota22 = preferences.getInt("formula_nota_22", 0);
        nota23 = preferences.getInt("formula_nota_23", 0);
        nota24 = preferences.getInt("formula_nota_24", 0);
        nota25 = preferences.getInt("formula_nota_25", 0);
        nota26 = preferences.getInt("formula_nota_26", 0);
        nota27 = preferences.getInt("formula_nota_27", 0);
        nota28 = preferences.getInt("formula_nota_28", 0);
        nota29 = preferences.getInt("formula_nota_29", 0);
        nota30 = preferences.getInt("formula_nota_30", 0);
        nota31 = preferences.getInt("formula_nota_31", 0);
        nota32 = preferences.getInt("formula_nota_32", 0);
        nota33 = preferences.getInt("formula_nota_33", 0);
        nota34 = preferences.getInt("formula_nota_34", 0);
        nota35 = preferences.getInt("formula_nota_35", 0);
        nota36 = preferences.getInt("formula_nota_36", 0);
        nota37 = preferences.getInt("formula_nota_37", 0);
        nota38 = preferences.getInt("formula_nota_38", 0);
        nota39 = preferences.getInt("formula_nota_39", 0);
        nota40 = preferences.getInt("formula_nota_40", 0);
        nota41 = preferences.getInt("formula_nota_41", 0);
        nota42 = preferences.getInt("formula_nota_42", 0);
        nota43 = preferences.getInt("formula_nota_43", 0);
        nota44 = preferences.getInt("formula_nota_44", 0);
        nota45 = preferences.getInt("formula_nota_45", 0);
        nota46 = preferences.getInt("formula_nota_46", 0);
        nota47 = preferences.getInt("formula_nota_47", 0);
        // The key string here must match the one gravaNota writes and rNota reads for formula 48
        // character for character, or the loaded value silently falls back to the default 0.
        nota48 = preferences.getInt("formula_nota_48", 0);     
    }
    
    /**
     * Records one attempt at the given formula, with nota as the score for that attempt. The
     * stored best score is replaced only when nota is strictly higher, while the attempt counter
     * goes up by one on every call with a formula from 1 to 48. The static nota fields are not
     * updated, so callers who want rNotaGeral to reflect the new best must call carregaNotas
     * afterwards.
     */
    public static void gravaNota(Context context, int formula, int nota){
        // Both locals are overwritten inside whichever branch runs. Their initial zeros only
        // remain when no branch matches, and then nothing is written.
        int tentativas = 0;
        int notaAtual = 0;
        
        // This handle is used for the writes and for reading the counter. The stored best score is
        // read through rNota, which fetches its own handle from the same Context.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        
        // Dispatch is by exact value 1 to 48 with no final else, so a formula of 0, a negative or
        // anything above 48 records neither a score nor an attempt. rNota and rTentativas treat
        // those values as 48 instead.
        if(formula == 1){
            // Reads the current best from storage, not from the static field nota1. The comparison
            // below is therefore correct even if carregaNotas has not been called since the last
            // save.
            notaAtual = rNota(context, formula);
            
            // The comparison is strict. With a stored 7, a nota of 9 writes 9, while a nota of 7
            // or 5 leaves 7 in place. Because the stored default is 0, a first attempt scoring 0
            // or less writes nothing and the key stays absent.
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_1", nota).commit();
            
            // Read, add one, then write back, giving the total number of attempts for formula 1.
            // For example, a stored count of 3 becomes 4 whether or not the score above was
            // improved.
            tentativas = preferences.getInt("formula_tentativas_1", 0);
            tentativas++;
            // commit writes synchronously and returns a success flag that this code does not
            // check. Each call to gravaNota can therefore do up to two separate disk writes, one
            // for the score and one for the counter.
            preferences.edit().putInt("formula_tentativas_1", tentativas).commit();
        }else if(formula == 2){
            notaAtual = rNota(context, formula);
            
            // Same strict-improvement rule as for formula 1: an equal or lower score keeps the
            // stored best.
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_2", nota).commit();

            // The counter key uses the same number as the score key above. Mixing the two numbers
            // up would charge the attempt to a different formula than the one scored.
            tentativas = preferences.getInt("formula_tentativas_2", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_2", tentativas).commit();
        }else if(formula == 3){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_3", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_3", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_3", tentativas).commit();
        }else if(formula == 4){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_4", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_4", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_4", tentativas).commit();
        }else if(formula == 5){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_5", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_5", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_5", tentativas).commit();
        }else if(formula == 6){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_6", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_6", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_6", tentativas).commit();
        }else if(formula == 7){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_7", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_7", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_7", tentativas).commit();
        }else if(formula == 8){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_8", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_8", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_8", tentativas).commit();
        }else if(formula == 9){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_9", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_9", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_9", tentativas).commit();
        }else if(formula == 10){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_10", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_10", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_10", tentativas).commit();
        }else if(formula == 11){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_11", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_11", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_11", tentativas).commit();        
        }else if(formula == 12){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_12", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_12", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_12", tentativas).commit();
        }else if(formula == 13){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_13", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_13", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_13", tentativas).commit();
        }else if(formula == 14){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_14", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_14", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_14", tentativas).commit();
        }else if(formula == 15){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_15", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_15", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_15", tentativas).commit();
        }else if(formula == 16){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_16", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_16", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_16", tentativas).commit();
        }else if(formula == 17){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_17", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_17", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_17", tentativas).commit();
        }else if(formula == 18){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_18", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_18", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_18", tentativas).commit();
        }else if(formula == 19){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_19", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_19", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_19", tentativas).commit();        
        }else if(formula == 20){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_20", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_20", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_20", tentativas).commit();
        }else if(formula == 21){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_21", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_21", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_21", tentativas).commit();
        }else if(formula == 22){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_22", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_22", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_22", tentativas).commit();
        }else if(formula == 23){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_23", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_23", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_23", tentativas).commit();
        }else if(formula == 24){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_24", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_24", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_24", tentativas).commit();
        }else if(formula == 25){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_25", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_25", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_25", tentativas).commit();
        }else if(formula == 26){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_26", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_26", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_26", tentativas).commit();
        }else if(formula == 27){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_27", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_27", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_27", tentativas).commit();
        }else if(formula == 28){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_28", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_28", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_28", tentativas).commit();
        }else if(formula == 29){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_29", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_29", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_29", tentativas).commit();
        }else if(formula == 30){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_30", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_30", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_30", tentativas).commit();
        }else if(formula == 31){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_31", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_31", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_31", tentativas).commit();
        }else if(formula == 32){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_32", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_32", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_32", tentativas).commit();
        }else if(formula == 33){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_33", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_33", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_33", tentativas).commit();
        }else if(formula == 34){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_34", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_34", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_34", tentativas).commit();
        }else if(formula == 35){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_35", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_35", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_35", tentativas).commit();
        }else if(formula == 36){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_36", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_36", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_36", tentativas).commit();
        }else if(formula == 37){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_37", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_37", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_37", tentativas).commit();
        }else if(formula == 38){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_38", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_38", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_38", tentativas).commit();
        }else if(formula == 39){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_39", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_39", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_39", tentativas).commit();        
        }else if(formula == 40){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_40", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_40", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_40", tentativas).commit();
        }else if(formula == 41){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_41", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_41", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_41", tentativas).commit();
        }else if(formula == 42){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_42", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_42", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_42", tentativas).commit();
        }else if(formula == 43){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_43", nota).commit();
            
            tentativas = preferences.getInt("formula_tentativas_43", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_43", tentativas).commit();
        }else if(formula == 44){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_44", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_44", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_44", tentativas).commit();
        }else if(formula == 45){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_45", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_45", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_45", tentativas).commit();
        }else if(formula == 46){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_46", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_46", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_46", tentativas).commit();
        }else if(formula == 47){
            notaAtual = rNota(context, formula);
            
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_47", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_47", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_47", tentativas).commit();
        }else if(formula == 48){
            notaAtual = rNota(context, formula);
            
            // Same strict comparison as in the other branches. A stored 10 is kept against a nota
            // of 10 and replaced by a nota of 11.
            if(notaAtual < nota)
                preferences.edit().putInt("formula_nota_48", nota).commit();

            tentativas = preferences.getInt("formula_tentativas_48", 0);
            tentativas++;
            preferences.edit().putInt("formula_tentativas_48", tentativas).commit();
        }
    }
    
    /**
     * Returns the best score stored for a formula, read directly from SharedPreferences, or 0 if
     * nothing was ever saved for it. It does not use the static nota fields, so it reflects a
     * gravaNota write at once, without carregaNotas.
     */
    public static int rNota(Context context, int formula){
        // A fresh handle is fetched on each call. gravaNota calls this method inside each of its
        // branches, so every save fetches preferences twice.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Overwritten on every path, because the chain ends in an unconditional else.
        int n = 0;
        // Values 1 to 47 each select their own key. Every other int, including 0 and negatives,
        // reaches the final else.
        if(formula == 1){
            n = preferences.getInt("formula_nota_1", 0);
        }else if(formula == 2){
            n = preferences.getInt("formula_nota_2", 0);
        }else if(formula == 3){
            n = preferences.getInt("formula_nota_3", 0);
        }else if(formula == 4){
            n = preferences.getInt("formula_nota_4", 0);
        }else if(formula == 5){
            n = preferences.getInt("formula_nota_5", 0);
        }else if(formula == 6){
            n = preferences.getInt("formula_nota_6", 0);
        }else if(formula == 7){
            n = preferences.getInt("formula_nota_7", 0);
        }else if(formula == 8){
            n = preferences.getInt("formula_nota_8", 0);
        }else if(formula == 9){
            n = preferences.getInt("formula_nota_9", 0);
        }else if(formula == 10){
            n = preferences.getInt("formula_nota_10", 0);
        }else if(formula == 11){
            n = preferences.getInt("formula_nota_11", 0);
        }else if(formula == 12){
            n = preferences.getInt("formula_nota_12", 0);
        }else if(formula == 13){
            n = preferences.getInt("formula_nota_13", 0);
        }else if(formula == 14){
            n = preferences.getInt("formula_nota_14", 0);
        }else if(formula == 15){
            n = preferences.getInt("formula_nota_15", 0);
        }else if(formula == 16){
            n = preferences.getInt("formula_nota_16", 0);
        }else if(formula == 17){
            n = preferences.getInt("formula_nota_17", 0);
        }else if(formula == 18){
            n = preferences.getInt("formula_nota_18", 0);
        }else if(formula == 19){
            n = preferences.getInt("formula_nota_19", 0);
        }else if(formula == 20){
            n = preferences.getInt("formula_nota_20", 0);
        }else if(formula == 21){
            n = preferences.getInt("formula_nota_21", 0);
        }else if(formula == 22){
            n = preferences.getInt("formula_nota_22", 0);
        }else if(formula == 23){
            n = preferences.getInt("formula_nota_23", 0);
        }else if(formula == 24){
            n = preferences.getInt("formula_nota_24", 0);
        }else if(formula == 25){
            n = preferences.getInt("formula_nota_25", 0);
        }else if(formula == 26){
            n = preferences.getInt("formula_nota_26", 0);
        }else if(formula == 27){
            n = preferences.getInt("formula_nota_27", 0);
        }else if(formula == 28){
            n = preferences.getInt("formula_nota_28", 0);
        }else if(formula == 29){
            n = preferences.getInt("formula_nota_29", 0);
        }else if(formula == 30){
            n = preferences.getInt("formula_nota_30", 0);
        }else if(formula == 31){
            n = preferences.getInt("formula_nota_31", 0);
        }else if(formula == 32){
            n = preferences.getInt("formula_nota_32", 0);
        }else if(formula == 33){
            n = preferences.getInt("formula_nota_33", 0);
        }else if(formula == 34){
            n = preferences.getInt("formula_nota_34", 0);
        }else if(formula == 35){
            n = preferences.getInt("formula_nota_35", 0);
        }else if(formula == 36){
            n = preferences.getInt("formula_nota_36", 0);
        }else if(formula == 37){
            n = preferences.getInt("formula_nota_37", 0);
        }else if(formula == 38){
            n = preferences.getInt("formula_nota_38", 0);
        }else if(formula == 39){
            n = preferences.getInt("formula_nota_39", 0);
        }else if(formula == 40){
            n = preferences.getInt("formula_nota_40", 0);
        }else if(formula == 41){
            n = preferences.getInt("formula_nota_41", 0);
        }else if(formula == 42){
            n = preferences.getInt("formula_nota_42", 0);
        }else if(formula == 43){
            n = preferences.getInt("formula_nota_43", 0);
        }else if(formula == 44){
            n = preferences.getInt("formula_nota_44", 0);
        }else if(formula == 45){
            n = preferences.getInt("formula_nota_45", 0);
        }else if(formula == 46){
            n = preferences.getInt("formula_nota_46", 0);
        }else if(formula == 47){
            n = preferences.getInt("formula_nota_47", 0);
        }else{
            n = preferences.getInt("formula_nota_48", 0);
        }

        // Always a value from storage, or the default 0; there is no separate "not found" result.
        return n;
    }
    
    /**
     * Returns how many times gravaNota has been called for a formula, read directly from storage,
     * with 0 for a formula never attempted. It uses the same number-to-key mapping as rNota,
     * including the fallback to 48.
     */
    public static int rTentativas(Context context, int formula){
        // Reads storage each time, so the count includes every commit made by gravaNota, with no
        // reload step needed.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int n = 0;
        // Dispatch mirrors rNota: exact matches for 1 to 47, then an unconditional else.
        if(formula == 1){ 
            n = preferences.getInt("formula_tentativas_1", 0);
        }else if(formula == 2){
            n = preferences.getInt("formula_tentativas_2", 0);
        }else if(formula == 3){
            n = preferences.getInt("formula_tentativas_3", 0);
        }else if(formula == 4){
            n = preferences.getInt("formula_tentativas_4", 0);
        }else if(formula == 5){
            n = preferences.getInt("formula_tentativas_5", 0);
        }else if(formula == 6){
            n = preferences.getInt("formula_tentativas_6", 0);
        }else if(formula == 7){
            n = preferences.getInt("formula_tentativas_7", 0);
        }else if(formula == 8){
            n = preferences.getInt("formula_tentativas_8", 0);
        }else if(formula == 9){
            n = preferences.getInt("formula_tentativas_9", 0);
        }else if(formula == 10){
            n = preferences.getInt("formula_tentativas_10", 0);
        }else if(formula == 11){
            n = preferences.getInt("formula_tentativas_11", 0);
        }else if(formula == 12){
            n = preferences.getInt("formula_tentativas_12", 0);
        }else if(formula == 13){
            n = preferences.getInt("formula_tentativas_13", 0);
        }else if(formula == 14){
            n = preferences.getInt("formula_tentativas_14", 0);
        }else if(formula == 15){
            n = preferences.getInt("formula_tentativas_15", 0);
        }else if(formula == 16){
            n = preferences.getInt("formula_tentativas_16", 0);
        }else if(formula == 17){
            n = preferences.getInt("formula_tentativas_17", 0);
        }else if(formula == 18){
            n = preferences.getInt("formula_tentativas_18", 0);
        }else if(formula == 19){
            n = preferences.getInt("formula_tentativas_19", 0);
        }else if(formula == 20){
            n = preferences.getInt("formula_tentativas_20", 0);
        }else if(formula == 21){
            n = preferences.getInt("formula_tentativas_21", 0);
        }else if(formula == 22){
            n = preferences.getInt("formula_tentativas_22", 0);
        }else if(formula == 23){
            n = preferences.getInt("formula_tentativas_23", 0);
        }else if(formula == 24){
            n = preferences.getInt("formula_tentativas_24", 0);
        }else if(formula == 25){
            n = preferences.getInt("formula_tentativas_25", 0);
        }else if(formula == 26){
            n = preferences.getInt("formula_tentativas_26", 0);
        }else if(formula == 27){
            n = preferences.getInt("formula_tentativas_27", 0);
        }else if(formula == 28){
            n = preferences.getInt("formula_tentativas_28", 0);
        }else if(formula == 29){
            n = preferences.getInt("formula_tentativas_29", 0);
        }else if(formula == 30){
            n = preferences.getInt("formula_tentativas_30", 0);
        }else if(formula == 31){
            n = preferences.getInt("formula_tentativas_31", 0);
        }else if(formula == 32){
            n = preferences.getInt("formula_tentativas_32", 0);
        }else if(formula == 33){
            n = preferences.getInt("formula_tentativas_33", 0);
        }else if(formula == 34){
            n = preferences.getInt("formula_tentativas_34", 0);
        }else if(formula == 35){
            n = preferences.getInt("formula_tentativas_35", 0);
        }else if(formula == 36){
            n = preferences.getInt("formula_tentativas_36", 0);
        }else if(formula == 37){
            n = preferences.getInt("formula_tentativas_37", 0);
        }else if(formula == 38){
            n = preferences.getInt("formula_tentativas_38", 0);
        }else if(formula == 39){
            n = preferences.getInt("formula_tentativas_39", 0);
        }else if(formula == 40){
            n = preferences.getInt("formula_tentativas_40", 0);
        }else if(formula == 41){
            n = preferences.getInt("formula_tentativas_41", 0);
        }else if(formula == 42){
            n = preferences.getInt("formula_tentativas_42", 0);
        }else if(formula == 43){
            n = preferences.getInt("formula_tentativas_43", 0);
        }else if(formula == 44){
            n = preferences.getInt("formula_tentativas_44", 0);
        }else if(formula == 45){
            n = preferences.getInt("formula_tentativas_45", 0);
        }else if(formula == 46){
            n = preferences.getInt("formula_tentativas_46", 0);
        }else if(formula == 47){
            n = preferences.getInt("formula_tentativas_47", 0);
        }else{
            n = preferences.getInt("formula_tentativas_48", 0);
        }

        // The count is never negative as long as only gravaNota writes the key, since it starts at
        // 0 and only goes up by one.
        return n;
    }
    
    /**
     * Public entry to the overall average. It works only on the static fields, so the result is as
     * current as the last carregaNotas call. If carregaNotas has never run in this process, every
     * field is 0 and the result is 0.0.
     */
    public static double rNotaGeral(){    
        return media();    
    }
    
    /**
     * Averages only the scores above zero across the 48 static fields, so formulas never saved, or
     * saved with 0, do not pull the mean down. It returns 0.0 when no field is positive.
     */
    private static double media(){
        // ni counts the positive scores and si sums them. si is a double so that the later
        // division keeps its fractional part.
        int ni = 0;
        double si = 0;
        
        // Stays 0 when ni ends at zero, giving the defined result for "no scores yet".
        double media = 0;
        
        // Each test adds a field only if it is above zero. For example, with nota1 = 8, nota2 = 6
        // and all other fields 0, si ends at 14 and ni at 2, for an average of 7.0.
        if(nota1 > 0){si += nota1;ni++;}
        if(nota2 > 0){si += nota2;ni++;}
        if(nota3 > 0){si += nota3;ni++;}
        if(nota4 > 0){si += nota4;ni++;}
        if(nota5 > 0){si += nota5;ni++;}
        if(nota6 > 0){si += nota6;ni++;}
        if(nota7 > 0){si += nota7;ni++;}
        if(nota8 > 0){si += nota8;ni++;}
        if(nota9 > 0){si += nota9;ni++;}
        if(nota10 > 0){si += nota10;ni++;}
        if(nota11 > 0){si += nota11;ni++;}
        if(nota12 > 0){si += nota12;ni++;}
        if(nota13 > 0){si += nota13;ni++;}
        if(nota14 > 0){si += nota14;ni++;}
        if(nota15 > 0){si += nota15;ni++;}
        if(nota16 > 0){si += nota16;ni++;}
        if(nota17 > 0){si += nota17;ni++;}
        if(nota18 > 0){si += nota18;ni++;}
        if(nota19 > 0){si += nota19;ni++;}
        if(nota20 > 0){si += nota20;ni++;}
        if(nota21 > 0){si += nota21;ni++;}
        if(nota22 > 0){si += nota22;ni++;}
        if(nota23 > 0){si += nota23;ni++;}
        if(nota24 > 0){si += nota24;ni++;}
        if(nota25 > 0){si += nota25;ni++;}
        if(nota26 > 0){si += nota26;ni++;}
        if(nota27 > 0){si += nota27;ni++;}
        if(nota28 > 0){si += nota28;ni++;}
        if(nota29 > 0){si += nota29;ni++;}
        if(nota30 > 0){si += nota30;ni++;}
        if(nota31 > 0){si += nota31;ni++;}
        if(nota32 > 0){si += nota32;ni++;}
        if(nota33 > 0){si += nota33;ni++;}
        if(nota34 > 0){si += nota34;ni++;}
        if(nota35 > 0){si += nota35;ni++;}
        if(nota36 > 0){si += nota36;ni++;}
        if(nota37 > 0){si += nota37;ni++;}
        if(nota38 > 0){si += nota38;ni++;}
        if(nota39 > 0){si += nota39;ni++;}
        if(nota40 > 0){si += nota40;ni++;}
        if(nota41 > 0){si += nota41;ni++;}
        if(nota42 > 0){si += nota42;ni++;}
        if(nota43 > 0){si += nota43;ni++;}
        if(nota44 > 0){si += nota44;ni++;}
        if(nota45 > 0){si += nota45;ni++;}
        if(nota46 > 0){si += nota46;ni++;}
        if(nota47 > 0){si += nota47;ni++;}
        // Last term, so all 48 fields have been checked once before the division.
        if(nota48 > 0){si += nota48;ni++;}
        
        // Without this guard, 0.0 divided by an int zero would give NaN under Java floating-point
        // rules, not an error. The guard returns 0.0 instead.
        if(ni > 0){
            // si is a double, so the int ni is widened and the division keeps fractions. For
            // example, scores 7 and 8 give si = 15 and ni = 2, so the result is 7.5 rather than 7.
            media = (si/ni);
        }
        
        // The result lies between the smallest and largest positive score counted, or is 0.0 when
        // none was counted.
        return media;
    }
}
