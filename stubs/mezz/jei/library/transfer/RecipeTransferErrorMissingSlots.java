// Stand-in for JEI's missing-ingredients transfer error.
package mezz.jei.library.transfer;

import mezz.jei.api.recipe.transfer.IRecipeTransferError;

public class RecipeTransferErrorMissingSlots implements IRecipeTransferError { }
