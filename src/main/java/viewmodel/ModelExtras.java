package viewmodel;

public class ModelExtras {
}
